/*
 * Unchecked persistence exception, since Jakarta's PersistenceException extends RuntimeException,
 * so callers need not declare it.
 */
package com.valbevio.common.jpa;

import jakarta.persistence.PersistenceException;

public class NotCountException extends PersistenceException {

	private static final long serialVersionUID = 1L;

	public NotCountException() {
		super();
	}

	/**
	 * The message goes to PersistenceException and is returned by getMessage.
	 */
	public NotCountException(String message) {
		super(message);
	}
}

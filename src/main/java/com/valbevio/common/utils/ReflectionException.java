package com.valbevio.common.utils;

/**
 * Unchecked; thrown by ReflectionUtils when reflective access fails.
 */
public class ReflectionException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ReflectionException(Throwable cause) {
		super(cause);
	}
}

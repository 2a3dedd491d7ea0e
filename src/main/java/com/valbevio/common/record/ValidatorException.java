/*
 * An unchecked exception that carries only a message and no cause.
 */
package com.valbevio.common.record;

public class ValidatorException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public ValidatorException(String message) {
    super(message);
  }
}

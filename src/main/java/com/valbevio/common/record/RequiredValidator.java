/*
 * The only validator here that rejects null. Any non-null value passes, including an empty string.
 */
package com.valbevio.common.record;

public class RequiredValidator implements FieldValidator {

  public static final String ERROR_MSG_KEY = RequiredValidator.class.getName() + ".message";

  @Override
  public FieldError validate(Object value, Object constraintArgs) {
    if (value == null) {
      return new FieldError(ERROR_MSG_KEY, constraintArgs);
    }
    return null;
  }
}

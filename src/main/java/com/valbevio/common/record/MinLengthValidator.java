/*
 * Rejects string values shorter than the Integer constraint argument. A null value passes.
 */
package com.valbevio.common.record;

public class MinLengthValidator implements FieldValidator {

  public static final String ERROR_MSG_KEY = MinLengthValidator.class.getName() + ".message";

  @Override
  public FieldError validate(Object value, Object constraintArgs) {
    if (value == null) {
      return null;
    }

    final String strValue = (String) value;
    final int minLength = (Integer) constraintArgs;

    // With minLength 3, "abc" passes and "ab" fails. An empty string fails any minLength above 0.
    if (strValue.length() < minLength) {
      return new FieldError(ERROR_MSG_KEY, constraintArgs);
    }

    return null;
  }
}

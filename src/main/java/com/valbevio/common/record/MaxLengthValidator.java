/*
 * Rejects string values longer than the Integer constraint argument. A null value passes.
 */
package com.valbevio.common.record;

public class MaxLengthValidator implements FieldValidator {

  public static final String ERROR_MSG_KEY = MaxLengthValidator.class.getName() + ".message";

  @Override
  public FieldError validate(Object value, Object constraintArgs) {
    if (value == null) {
      return null;
    }

    final String strValue = (String) value;
    final int maxLength = (Integer) constraintArgs;

    // The check is strict, so with maxLength 4 the string "abcd" passes and "abcde" fails.
    if (strValue.length() > maxLength) {
      return new FieldError(ERROR_MSG_KEY, constraintArgs);
    }

    return null;
  }
}

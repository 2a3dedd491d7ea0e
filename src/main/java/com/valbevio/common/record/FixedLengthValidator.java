/*
 * Checks that a string value has exactly the length given as an Integer constraint argument. A
 * null value passes.
 */
package com.valbevio.common.record;

public class FixedLengthValidator implements FieldValidator {

  public static final String ERROR_MSG_KEY = FixedLengthValidator.class.getName() + ".message";

  @Override
  public FieldError validate(Object value, Object constraintArgs) {
    if (value == null) {
      return null;
    }

    final String strValue = (String) value;
    // A null constraint throws NullPointerException on unboxing, and a non-Integer constraint
    // throws ClassCastException.
    final int fixedLength = (Integer) constraintArgs;

    // With fixedLength 3, "abc" passes, while "ab" and "abcd" both fail.
    if (strValue.length() != fixedLength) {
      return new FieldError(ERROR_MSG_KEY, constraintArgs);
    }

    return null;
  }
}

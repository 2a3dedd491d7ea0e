/*
 * Checks that a numeric value is 0 or 1. Null passes, and any other number yields a FieldError
 * that carries the constraint arguments unchanged.
 */
package com.valbevio.common.record;

public class BitValuesValidator implements FieldValidator {

  public static final String ERROR_MSG_KEY = BitValuesValidator.class.getName() + ".message";

  @Override
  public FieldError validate(Object value, Object constraintArgs) {
    if (value == null) {
      return null;
    }

    // intValue truncates, so 1.7 becomes 1 and passes. A value that is not a Number throws
    // ClassCastException.
    final int bitValue = ((Number) value).intValue();
    if ((bitValue != 0) && (bitValue != 1)) {
      return new FieldError(ERROR_MSG_KEY, constraintArgs);
    }

    return null;
  }
}

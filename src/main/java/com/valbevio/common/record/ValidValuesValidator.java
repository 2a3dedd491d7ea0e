/*
 * Passes a value only when it equals some element of the array given as the constraint argument.
 * It reads the array reflectively, so primitive arrays work as well as object arrays.
 */
package com.valbevio.common.record;

import com.valbevio.common.utils.AssertUtils;

import java.lang.reflect.Array;
import java.util.Objects;

public class ValidValuesValidator implements FieldValidator {

  public static final String ERROR_MSG_KEY = ValidValuesValidator.class.getName() + ".message";

  @Override
  public FieldError validate(Object value, Object constraintArgs) {
    // These argument checks run before the null shortcut, so a missing or non-array constraint
    // fails even when the value is null.
    AssertUtils.assertNotNull(constraintArgs, "constraintArgs is required.");
    AssertUtils.assertTrue(constraintArgs.getClass().isArray(), "constraintArgs must be an array.");

    if (value == null) {
      return null;
    }

    int len = Array.getLength(constraintArgs);
    for (int i = 0; i < len; i++) {
      // Array.get boxes primitive elements, so an Integer value 1 does not match long[]{1}: that
      // element becomes a Long, and Objects.equals then returns false.
      Object validValue = Array.get(constraintArgs, i);
      if (Objects.equals(value, validValue)) {
        return null;
      }
    }
    return new FieldError(ERROR_MSG_KEY, constraintArgs);
  }
}

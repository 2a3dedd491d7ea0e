/*
 * Checks the validators' shared contract: validate returns null for a passing value, and otherwise
 * a FieldError holding the validator's message key and the very constraint object passed in. It
 * also checks the text form of FieldError and that ValidValuesValidator refuses bad constraints.
 */
package com.valbevio.common.record;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.valbevio.common.record.FieldValidator.FieldError;

import org.junit.jupiter.api.Test;

class FieldValidatorsTest {

  /**
   * assertSame rather than assertEquals, so the error must hold the caller's own constraint
   * object.
   */
  static void assertFails(FieldValidator validator, String errorMsgKey, Object value, Object constraintArgs) {
    FieldError error = validator.validate(value, constraintArgs);
    assertEquals(errorMsgKey, error.getErrorMsgKey());
    assertSame(constraintArgs, error.getConstraintArgs());
  }

  @Test
  void passingValuesGiveNullAndFailingOnesAFieldError() {
    // Only null fails the required check; an empty string passes.
    assertNull(new RequiredValidator().validate("", null));
    assertFails(new RequiredValidator(), RequiredValidator.ERROR_MSG_KEY, null, null);

    assertNull(new MinLengthValidator().validate("abc", 3));
    assertFails(new MinLengthValidator(), MinLengthValidator.ERROR_MSG_KEY, "ab", 3);

    assertNull(new MaxLengthValidator().validate("abc", 3));
    assertFails(new MaxLengthValidator(), MaxLengthValidator.ERROR_MSG_KEY, "abcd", 3);

    assertNull(new FixedLengthValidator().validate("abc", 3));
    assertFails(new FixedLengthValidator(), FixedLengthValidator.ERROR_MSG_KEY, "abcd", 3);

    // The pattern ignores case and must match the whole value: ABC1 passes against lower-case
    // letters, while a trailing x fails.
    assertNull(new PatternValidator().validate("ABC1", "[a-z]+\\d"));
    assertFails(new PatternValidator(), PatternValidator.ERROR_MSG_KEY, "abc1x", "[a-z]+\\d");

    assertNull(new ValidValuesValidator().validate("b", new String[] { "a", "b" }));
    assertFails(new ValidValuesValidator(), ValidValuesValidator.ERROR_MSG_KEY, "c", new String[] { "a", "b" });

    // With no constraint given, 1 passes and 2 fails.
    assertNull(new BitValuesValidator().validate(1, null));
    assertFails(new BitValuesValidator(), BitValuesValidator.ERROR_MSG_KEY, 2, null);
  }

  @Test
  void fieldErrorToStringFillsItsPattern() {
    assertEquals("FieldError: errorMsgKey=k.message, constraintArgs=5", new FieldError("k.message", 5).toString());
  }

  @Test
  void validValuesRefusesAMissingOrNonArrayConstraint() {
    // A null constraint, or a plain string in place of an array, throws IllegalArgumentException
    // instead of returning a FieldError.
    assertThrows(IllegalArgumentException.class, () -> new ValidValuesValidator().validate(null, null));
    assertThrows(IllegalArgumentException.class, () -> new ValidValuesValidator().validate("a", "a"));
  }
}

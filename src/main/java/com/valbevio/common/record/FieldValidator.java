/*
 * Contract for single-field checks. validate returns null when the value passes and a FieldError
 * otherwise. The error pairs a message key with the constraint arguments that were checked, so a
 * caller can build a readable message later.
 */
package com.valbevio.common.record;

import com.valbevio.common.utils.StringFormat;

@FunctionalInterface
public interface FieldValidator {

  public FieldError validate(Object value, Object constraintArgs);

  public static class FieldError {

    final String errorMsgKey;
    final Object constraintArgs;

    public FieldError(String errorMsgKey, Object constraintArgs) {
      this.errorMsgKey = errorMsgKey;
      this.constraintArgs = constraintArgs;
    }

    public String getErrorMsgKey() {
      return this.errorMsgKey;
    }

    public Object getConstraintArgs() {
      return this.constraintArgs;
    }

    @Override
    public String toString() {
      // Gives a readable form for logs and debugging output.
      return StringFormat.fmt("FieldError: errorMsgKey={}, constraintArgs={}", this.errorMsgKey, this.constraintArgs);
    }
  }
}

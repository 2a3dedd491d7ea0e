/*
 * Matches a string value against a regular expression passed as the constraint argument. The
 * pattern is compiled case-insensitively and cached by its source text in a shared concurrent map,
 * so each distinct pattern is compiled once and then reused across calls and threads.
 */
package com.valbevio.common.record;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.regex.Pattern;

public class PatternValidator implements FieldValidator {

  /**
   * The cache is keyed by the raw pattern text and grows by one entry for each distinct pattern it
   * sees.
   */
  static final ConcurrentMap<String, Pattern> PATTERNS = new ConcurrentHashMap<>();

  public static final String ERROR_MSG_KEY = PatternValidator.class.getName() + ".message";

  @Override
  public FieldError validate(Object value, Object constraintArgs) {
    if (value == null) {
      return null;
    }

    final String strValue = (String) value;
    // matches() requires the whole string to match, so the pattern "ab" rejects "xaby". Because of
    // CASE_INSENSITIVE, it accepts "AB".
    if (!getPattern((String) constraintArgs).matcher(strValue).matches()) {
      return new FieldError(ERROR_MSG_KEY, constraintArgs);
    }

    return null;
  }

  private static Pattern getPattern(String pattern) {
    return PATTERNS.computeIfAbsent(pattern, p -> Pattern.compile(pattern, Pattern.CASE_INSENSITIVE));
  }
}

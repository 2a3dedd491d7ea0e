package com.valbevio.common.crypto;

import java.util.Arrays;

public class CryptoUtils {

  /**
   * Each byte as one char, from 0 to 255.
   */
  public static char[] toCharArray(byte[] bytes) {
    char[] chars = new char[bytes.length];
    for (int i = 0; i < bytes.length; i++) {
      chars[i] = (char) (bytes[i] & 0xff);
    }
    return chars;
  }

  /**
   * Overwrites the array, so a password does not linger in memory.
   */
  public static void clear(char[] chars) {
    if (chars != null) {
      Arrays.fill(chars, '\0');
    }
  }
}

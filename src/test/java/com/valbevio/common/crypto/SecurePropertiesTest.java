/*
 * Tests SecureProperties. Values given to secure are stored encrypted under an ENC( prefix and
 * read back as text by get, while values given to put pass through unchanged. A ciphertext
 * decrypts only under the same password. The no-argument constructor takes its password from a
 * system property, or else from a built-in password shared by all such instances.
 */
package com.valbevio.common.crypto;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;

import org.junit.jupiter.api.Test;

class SecurePropertiesTest {

  /** Reads the stored text as it is, before get decrypts it. */
  static class Props extends SecureProperties {
    Props(char[] password) {
      super(password);
    }

    Props() {
    }

    String stored(String key) {
      return props.get(key);
    }
  }

  @Test
  void securedValuesAreStoredEncryptedAndReadBack() {
    Props props = new Props("s3cret".toCharArray());
    // Surrounding spaces are dropped, and blank or null values read back as null.
    props.secure("name", "  Ann  ");
    props.secure("blank", " ");
    props.secure("int", 42);
    props.secure("long", Long.valueOf(7));
    props.secure("none", (Integer) null);
    // Dates, times and timestamps are stored in the same patterns as DateUtils, so a whole-second
    // time gains .000 and a half second becomes .500.
    props.secure("date", Date.valueOf("2024-02-29"));
    props.secure("time", Time.valueOf("13:45:10"));
    props.secure("timestamp", Timestamp.valueOf("2024-02-29 13:45:10.5"));
    props.put("plain", "text");

    assertTrue(props.stored("name").startsWith("ENC("));
    assertEquals("Ann", props.get("name"));
    assertNull(props.get("blank"));
    assertEquals("42", props.get("int"));
    assertEquals("7", props.get("long"));
    assertNull(props.get("none"));
    assertEquals("2024-02-29", props.get("date"));
    assertEquals("13:45:10.000", props.get("time"));
    assertEquals("2024-02-29T13:45:10.500", props.get("timestamp"));
    assertEquals("text", props.get("plain"));
  }

  @Test
  void onlyTheSamePasswordDecrypts() {
    Props builtIn = new Props();
    builtIn.secure("key", "value");
    SecureProperties other = new SecureProperties();
    // Both no-argument instances share one password, so a value secured by one decrypts in the
    // other.
    other.put("key", builtIn.stored("key"));
    assertEquals("value", other.get("key"));

    SecureProperties wrong = new SecureProperties("other".toCharArray());
    wrong.put("key", builtIn.stored("key"));
    assertThrows(CryptoException.class, () -> wrong.get("key"));
    // Text with the ENC( prefix that is not a ciphertext also fails with CryptoException instead
    // of being returned as it is.
    wrong.put("key", "ENC(not a ciphertext)");
    assertThrows(CryptoException.class, () -> wrong.get("key"));
  }

  @Test
  void noArgumentConstructorTakesThePasswordFromItsSetting() {
    // The property is cleared in finally, so later tests fall back to the built-in password.
    System.setProperty(SecureProperties.PASSWORD_PROPERTY, "s3cret");
    try {
      Props fromSetting = new Props();
      fromSetting.secure("key", "value");
      SecureProperties same = new SecureProperties("s3cret".toCharArray());
      same.put("key", fromSetting.stored("key"));
      assertEquals("value", same.get("key"));
    } finally {
      System.clearProperty(SecureProperties.PASSWORD_PROPERTY);
    }
  }
}

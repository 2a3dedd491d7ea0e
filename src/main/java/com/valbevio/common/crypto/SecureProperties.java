/*
 * Keeps property values encrypted in the map and decrypts them on read. Each secure overload turns
 * its value into text (ISO 8601 for dates and times) and encrypts it through doSecure, which
 * stores the result wrapped as ENC(...). get returns a wrapped value decrypted and any other value
 * as stored, so plain and encrypted entries can sit in one map. The constructors differ only in
 * how the TextEncryptor is built: from the system property or built-in password, from a given
 * password, or supplied directly.
 */
package com.valbevio.common.crypto;

import com.valbevio.common.base.PropertyMap;
import com.valbevio.common.utils.CharsetUtils;
import com.valbevio.common.utils.DateUtils;
import com.valbevio.common.utils.StringUtils;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.Normalizer;

import javax.crypto.Cipher;

public class SecureProperties extends PropertyMap {

  private static final long serialVersionUID = 1L;

  /** System property holding the password of the no-argument constructor; the built-in one when unset. */
  public static final String PASSWORD_PROPERTY = "secure.properties.password";

  final TextEncryptor textEncryptor;

  public SecureProperties() {
    String setting = System.getProperty(PASSWORD_PROPERTY);
    // Without the property, the password is built from the ISO-8859-1 bytes of the Cipher class
    // name via CryptoUtils.toCharArray.
    char[] pw = setting != null ? setting.toCharArray() : CryptoUtils.toCharArray(Cipher.class.getName().getBytes(CharsetUtils.ISO_8859_1));
    // NFC normalization lets equivalent Unicode spellings of a password give the same key.
    char[] np = Normalizer.normalize(new String(pw), Normalizer.Form.NFC).toCharArray();

    // The finally block clears both char arrays even when building the encryptor throws.
    try {
      this.textEncryptor = new TextEncryptor(new PbeEncryptor().setTransformation("AES/CBC/PKCS5Padding").setKeySize(16).setPassword(np));
    } finally {
      CryptoUtils.clear(np);
      CryptoUtils.clear(pw);
    }
  }

  public SecureProperties(char[] password) {
    // Same encryptor settings as the no-argument constructor; the caller's array is passed as is
    // and not cleared here.
    this.textEncryptor = new TextEncryptor(new PbeEncryptor().setTransformation("AES/CBC/PKCS5Padding").setKeySize(16).setPassword(password));
  }

  public SecureProperties(TextEncryptor textEncryptor) {
    this.textEncryptor = textEncryptor;
  }

  @Override
  public String get(Object key) throws CryptoException {
    String value = super.get(key);
    if (value == null) {
      return null;
    }
    // Values without the ENC(...) wrapper count as plain text, so a plain value that starts with
    // "ENC(" and ends with ")" would also be decrypted.
    if (!isEncryptedValue(value)) {
      return value;
    }
    return this.textEncryptor.decrypt(parseEncryptedValue(value));
  }

  private void doSecure(String key, String value) throws CryptoException {
    // A null value is stored as null without encryption.
    props.put(key, value != null ? markEncryptedValue(this.textEncryptor.encrypt(value)) : null);
  }

  public void secure(String key, String value) throws CryptoException {
    // The value is trimmed with trimToNull before encryption.
    doSecure(key, StringUtils.trimToNull(value));
  }

  public void secure(String key, boolean value) throws CryptoException {
    doSecure(key, Boolean.toString(value));
  }

  public void secure(String key, int value) throws CryptoException {
    doSecure(key, Integer.toString(value));
  }

  public void secure(String key, long value) throws CryptoException {
    doSecure(key, Long.toString(value));
  }

  public void secure(String key, float value) throws CryptoException {
    doSecure(key, Float.toString(value));
  }

  public void secure(String key, double value) throws CryptoException {
    doSecure(key, Double.toString(value));
  }

  public void secure(String key, Boolean value) throws CryptoException {
    doSecure(key, value != null ? value.toString() : null);
  }

  public void secure(String key, Integer value) throws CryptoException {
    doSecure(key, value != null ? value.toString() : null);
  }

  public void secure(String key, Long value) throws CryptoException {
    doSecure(key, value != null ? value.toString() : null);
  }

  public void secure(String key, Float value) throws CryptoException {
    doSecure(key, value != null ? value.toString() : null);
  }

  public void secure(String key, Double value) throws CryptoException {
    doSecure(key, value != null ? value.toString() : null);
  }

  public void secure(String key, Date value) throws CryptoException {
    doSecure(key, value != null ? DateUtils.iso8601Date(value) : null);
  }

  public void secure(String key, Time value) throws CryptoException {
    doSecure(key, value != null ? DateUtils.iso8601Time(value) : null);
  }

  public void secure(String key, Timestamp value) throws CryptoException {
    doSecure(key, value != null ? DateUtils.iso8601DateTime(value) : null);
  }

  private static final String ENC_BEGIN = "ENC(";

  private static final String ENC_END = ")";

  private static String markEncryptedValue(String value) {
    return ENC_BEGIN + value + ENC_END;
  }

  private static boolean isEncryptedValue(String value) {
    return value.startsWith(ENC_BEGIN) && value.endsWith(ENC_END);
  }

  private static String parseEncryptedValue(String value) {
    // For "ENC(x1)" (length 7) this takes substring(4, 6), giving "x1".
    return value.substring(ENC_BEGIN.length(), value.length() - ENC_END.length());
  }
}

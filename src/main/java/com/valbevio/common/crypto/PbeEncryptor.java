package com.valbevio.common.crypto;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Password-based encryption: the key is derived from the password with PBKDF2 and a random salt.
 * Each ciphertext is salt, then IV, then the encrypted bytes, so any encryptor with the same
 * password and settings decrypts it.
 */
public class PbeEncryptor {

  static final String KEY_DERIVATION = "PBKDF2WithHmacSHA256";
  static final int ITERATIONS = 65536;
  static final int SALT_SIZE = 16;

  final SecureRandom random = new SecureRandom();

  String transformation;
  int keySize;
  char[] password;

  public PbeEncryptor setTransformation(String transformation) {
    this.transformation = transformation;
    return this;
  }

  /**
   * Key size in bytes, such as 16 for AES-128.
   */
  public PbeEncryptor setKeySize(int keySize) {
    this.keySize = keySize;
    return this;
  }

  /**
   * Keeps its own copy, so the caller may clear the array.
   */
  public PbeEncryptor setPassword(char[] password) {
    this.password = password.clone();
    return this;
  }

  public byte[] encrypt(byte[] data) throws CryptoException {
    try {
      byte[] salt = new byte[SALT_SIZE];
      this.random.nextBytes(salt);
      Cipher cipher = Cipher.getInstance(this.transformation);
      byte[] iv = new byte[cipher.getBlockSize()];
      this.random.nextBytes(iv);
      cipher.init(Cipher.ENCRYPT_MODE, deriveKey(salt), new IvParameterSpec(iv));
      byte[] encrypted = cipher.doFinal(data);
      return ByteBuffer.allocate(salt.length + iv.length + encrypted.length).put(salt).put(iv).put(encrypted).array();
    } catch (GeneralSecurityException ex) {
      throw new CryptoException(ex);
    }
  }

  public byte[] decrypt(byte[] data) throws CryptoException {
    try {
      Cipher cipher = Cipher.getInstance(this.transformation);
      int ivSize = cipher.getBlockSize();
      if (data.length < SALT_SIZE + ivSize) {
        throw new GeneralSecurityException("data is too short.");
      }
      byte[] salt = Arrays.copyOfRange(data, 0, SALT_SIZE);
      cipher.init(Cipher.DECRYPT_MODE, deriveKey(salt), new IvParameterSpec(data, SALT_SIZE, ivSize));
      return cipher.doFinal(data, SALT_SIZE + ivSize, data.length - SALT_SIZE - ivSize);
    } catch (GeneralSecurityException ex) {
      throw new CryptoException(ex);
    }
  }

  SecretKeySpec deriveKey(byte[] salt) throws GeneralSecurityException {
    PBEKeySpec spec = new PBEKeySpec(this.password, salt, ITERATIONS, this.keySize * 8);
    try {
      byte[] key = SecretKeyFactory.getInstance(KEY_DERIVATION).generateSecret(spec).getEncoded();
      // The cipher algorithm is the first part of the transformation, such as AES.
      return new SecretKeySpec(key, this.transformation.split("/")[0]);
    } finally {
      spec.clearPassword();
    }
  }
}

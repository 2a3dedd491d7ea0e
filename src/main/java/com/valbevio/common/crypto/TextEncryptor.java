package com.valbevio.common.crypto;

import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Encrypts UTF-8 text to Base64 text through a PbeEncryptor, and back.
 */
public class TextEncryptor {

  final PbeEncryptor encryptor;

  public TextEncryptor(PbeEncryptor encryptor) {
    this.encryptor = encryptor;
  }

  public String encrypt(String text) throws CryptoException {
    return Base64.getEncoder().encodeToString(this.encryptor.encrypt(text.getBytes(StandardCharsets.UTF_8)));
  }

  public String decrypt(String encryptedText) throws CryptoException {
    try {
      byte[] data = this.encryptor.decrypt(Base64.getDecoder().decode(encryptedText));
      // Strict decoding, so bytes decrypted with a wrong key are refused rather than returned.
      return StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(data)).toString();
    } catch (IllegalArgumentException | CharacterCodingException ex) {
      throw new CryptoException(ex);
    }
  }
}

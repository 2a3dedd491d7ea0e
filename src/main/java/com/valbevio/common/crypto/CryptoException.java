package com.valbevio.common.crypto;

/**
 * Unchecked, so SecureProperties.get can throw it while overriding PropertyMap.get.
 */
public class CryptoException extends RuntimeException {

  private static final long serialVersionUID = 1L;

  public CryptoException(Throwable cause) {
    super(cause);
  }
}

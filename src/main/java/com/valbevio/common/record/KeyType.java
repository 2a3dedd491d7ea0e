/*
 * Classifies a record field as an automatic key, a key or a non-key.
 */
package com.valbevio.common.record;

public enum KeyType {

  AUTO_KEY,

  KEY,

  NON_KEY
}

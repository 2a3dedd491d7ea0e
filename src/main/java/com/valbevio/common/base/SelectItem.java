/*
 * Contract for an item that pairs a value of any type with a string name.
 */
package com.valbevio.common.base;

public interface SelectItem {

  Object getValue();

  String getName();
}

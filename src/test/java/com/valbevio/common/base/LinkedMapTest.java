/*
 * Checks that LinkedMap.put returns the map for chaining, keeps first-insertion key order and lets
 * a repeated key replace its value.
 */
package com.valbevio.common.base;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

class LinkedMapTest {

  @Test
  void putChainsAndKeysKeepInsertionOrder() {
    LinkedMap map = new LinkedMap().put("b", 1).put("a", 2).put("b", 3);
    assertEquals(List.of("b", "a"), List.copyOf(map.keySet()));
    assertEquals(3, map.get("b"));
  }
}

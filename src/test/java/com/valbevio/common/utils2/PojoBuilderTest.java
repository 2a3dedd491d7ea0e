/*
 * Builds classes at run time with PojoBuilder and checks the result. The classes have public
 * fields with defaults, setters, getters, and equals and hashCode taken over the key fields only.
 * Keyless classes compare equal and hash to 1. A name used twice, or a field that does not exist
 * on get, is refused.
 */
package com.valbevio.common.utils2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Objects;

import org.junit.jupiter.api.Test;

class PojoBuilderTest {

  @Test
  void buildsAPojoWithAccessorsAndEqualityOverItsKeys() throws Exception {
    Class<?> type = new PojoBuilder().setClassName("com.valbevio.common.utils2.gen.Person").addKey("id", int.class)
        .addKey("code", String.class).addField("name", String.class).addField("age", int.class, "18")
        .addField("isActive", boolean.class).toClass();

    Object a = type.getConstructor().newInstance();
    assertEquals(18, type.getField("age").get(a));
    type.getMethod("setId", int.class).invoke(a, 5);
    type.getMethod("setCode", String.class).invoke(a, "x");
    type.getMethod("setName", String.class).invoke(a, "Ann");
    // A boolean field named isActive gets setActive and isActive, not setIsActive.
    type.getMethod("setActive", boolean.class).invoke(a, true);
    assertEquals("Ann", type.getMethod("getName").invoke(a));
    assertEquals(true, type.getMethod("isActive").invoke(a));
    // The hash starts at 1 and folds in each key in declaration order as 31 * h + hash: 31 * (31 +
    // 5) + 120 for x gives 1236, with name, age and isActive left out.
    assertEquals(31 * (31 * 1 + Integer.hashCode(5)) + Objects.hashCode("x"), a.hashCode());

    Object b = type.getConstructor().newInstance();
    PojoBuilder.set(b, "id", 5);
    PojoBuilder.set(b, "code", "x");
    assertEquals(5, PojoBuilder.get(b, "id"));
    // a and b differ in name and in the active flag yet are equal, since only id and code count.
    assertEquals(a, b);
    assertEquals(a.hashCode(), b.hashCode());
    PojoBuilder.set(b, "code", "y");
    assertNotEquals(a, b);
    assertNotEquals(a, null);
  }

  @Test
  void buildsAPojoWithoutKeys() throws Exception {
    Class<?> type = new PojoBuilder().setClassName("com.valbevio.common.utils2.gen.NoKey").addField("name", String.class)
        .toClass();
    Object a = type.getConstructor().newInstance();
    Object b = type.getConstructor().newInstance();
    PojoBuilder.set(b, "name", "other");
    assertEquals(a, b);
    assertEquals(1, a.hashCode());
  }

  @Test
  void refusesDuplicateAndUnknownNames() {
    PojoBuilder builder = new PojoBuilder().addKey("id", int.class);
    assertThrows(IllegalArgumentException.class, () -> builder.addField("id", String.class));
    assertThrows(IllegalArgumentException.class, () -> PojoBuilder.get("text", "missing"));
  }
}

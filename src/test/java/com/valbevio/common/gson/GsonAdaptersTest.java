/*
 * Registers one adapter per date type on a single Gson instance. It checks that each type is
 * written in its own text pattern and read back to an equal value. Text in the wrong form must be
 * refused with JsonParseException.
 */
package com.valbevio.common.gson;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.sql.Time;
import java.sql.Timestamp;
import java.util.Date;

import org.junit.jupiter.api.Test;

class GsonAdaptersTest {

  final Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateAdapter())
      .registerTypeAdapter(java.sql.Date.class, new SqlDateAdapter()).registerTypeAdapter(Time.class, new SqlTimeAdapter())
      .registerTypeAdapter(Timestamp.class, new SqlDateTimeAdapter()).create();

  @Test
  void eachTypeGoesToJsonInItsPatternAndBack() {
    java.sql.Date sqlDate = java.sql.Date.valueOf("2024-02-29");
    assertEquals("\"2024-02-29\"", gson.toJson(sqlDate));
    assertEquals(sqlDate, gson.fromJson("\"2024-02-29\"", java.sql.Date.class));

    Date date = new Date(sqlDate.getTime());
    // Passing the declared type makes Gson pick the java.util.Date adapter; since the written form
    // is date only, the round trip holds because the value is at local midnight.
    assertEquals("\"2024-02-29\"", gson.toJson(date, Date.class));
    assertEquals(date, gson.fromJson("\"2024-02-29\"", Date.class));

    // Adding 123 ms to a whole-second time checks that milliseconds survive both writing and
    // reading.
    Time time = new Time(Time.valueOf("13:45:10").getTime() + 123);
    assertEquals("\"13:45:10.123\"", gson.toJson(time));
    assertEquals(time, gson.fromJson("\"13:45:10.123\"", Time.class));

    Timestamp timestamp = Timestamp.valueOf("2024-02-29 13:45:10.123");
    assertEquals("\"2024-02-29T13:45:10.123\"", gson.toJson(timestamp));
    assertEquals(timestamp, gson.fromJson("\"2024-02-29T13:45:10.123\"", Timestamp.class));
  }

  @Test
  void textThatIsNoDateFails() {
    assertThrows(JsonParseException.class, () -> gson.fromJson("\"tomorrow\"", Date.class));
    assertThrows(JsonParseException.class, () -> gson.fromJson("\"tomorrow\"", java.sql.Date.class));
    assertThrows(JsonParseException.class, () -> gson.fromJson("\"noon\"", Time.class));
    // A date-only string is refused as a timestamp, whose pattern also needs the time part after
    // T.
    assertThrows(JsonParseException.class, () -> gson.fromJson("\"2024-02-29\"", Timestamp.class));
  }
}

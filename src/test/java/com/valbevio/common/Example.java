/*
 * Shows four library features used as a caller would use them, printing each result without
 * asserting anything. It stores an encrypted property and reads it back, and round-trips a
 * java.sql.Date through Gson with SqlDateAdapter. It then runs MaxLengthValidator on text that is
 * too long. Last, it builds a class at run time with PojoBuilder and sets and reads a field by
 * name.
 */
package com.valbevio.common;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valbevio.common.crypto.SecureProperties;
import com.valbevio.common.gson.SqlDateAdapter;
import com.valbevio.common.record.MaxLengthValidator;
import com.valbevio.common.utils2.PojoBuilder;

import java.sql.Date;

/**
 * The README's example: uses the library as a caller would and prints what comes back.
 */
public class Example {

  public static void main(String[] args) throws Exception {
    SecureProperties props = new SecureProperties();
    props.secure("db.password", "s3cret");
    System.out.println("secured db.password, read back: " + props.get("db.password"));

    Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new SqlDateAdapter()).create();
    String json = gson.toJson(Date.valueOf("2024-02-29"));
    System.out.println("java.sql.Date to JSON: " + json + ", read back: " + gson.fromJson(json, Date.class));

    System.out.println("MaxLength 3 on \"abcd\": " + new MaxLengthValidator().validate("abcd", 3));

    // id becomes a key field and name a plain field; the generated class is then instantiated
    // through its no-argument constructor.
    Class<?> type = new PojoBuilder().setClassName("example.Person").addKey("id", int.class).addField("name", String.class).toClass();
    Object person = type.getConstructor().newInstance();
    PojoBuilder.set(person, "name", "Ann");
    System.out.println("built " + type.getName() + ", name read back: " + PojoBuilder.get(person, "name"));
  }
}

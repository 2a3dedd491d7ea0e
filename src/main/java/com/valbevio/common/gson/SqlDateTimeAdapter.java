/*
 * Writes java.sql.Timestamp to JSON as a date-time string with a literal T and three fraction
 * digits, and reads such strings back. Each direction keeps its own SimpleDateFormat guarded by
 * its own lock, because that formatter is not safe for concurrent use.
 */
package com.valbevio.common.gson;

import com.valbevio.common.utils.DateUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @apiNote
 *          <p>
 *          Timestamp (java.sql.Timestamp): yyyy-MM-dd'T'HH:mm:ss.SSS
 *          </p>
 * 
 */
public class SqlDateTimeAdapter implements JsonSerializer<Timestamp>, JsonDeserializer<Timestamp> {

	final SimpleDateFormat formatter = DateUtils.newDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	final SimpleDateFormat parser = DateUtils.newDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");

	final Object fmtMutex = new Object();
	final Object parMutex = new Object();

	@Override
	public JsonElement serialize(Timestamp src, Type typeOfSrc, JsonSerializationContext context) {
		synchronized (this.fmtMutex) {
			// Only millisecond precision is written: a Timestamp whose nanos are 123456789 prints
			// as .123, and the remaining digits are lost.
			return new JsonPrimitive(this.formatter.format(src));
		}
	}

	@Override
	public Timestamp deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
			throws JsonParseException {
		synchronized (this.parMutex) {
			try {
				// The parsed millis become a new Timestamp, so nanos read back as whole
				// milliseconds only, and a mismatch becomes a JsonParseException.
				return new Timestamp(this.parser.parse(json.getAsString()).getTime());
			} catch (ParseException ex) {
				throw new JsonParseException(ex);
			}
		}
	}
}

/*
 * Converts java.sql.Time to and from JSON strings of hours, minutes, seconds and milliseconds.
 * Formatting and parsing each use a separate SimpleDateFormat under a separate lock, because that
 * class is not thread-safe. A format and a parse can still overlap.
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
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @apiNote
 *          <p>
 *          Time (java.sql.Time): HH:mm:ss.SSS
 *          </p>
 * 
 */
public class SqlTimeAdapter implements JsonSerializer<Time>, JsonDeserializer<Time> {

	final SimpleDateFormat formatter = DateUtils.newDateFormat("HH:mm:ss.SSS");
	final SimpleDateFormat parser = DateUtils.newDateFormat("HH:mm:ss.SSS");

	final Object fmtMutex = new Object();
	final Object parMutex = new Object();

	@Override
	public JsonElement serialize(Time src, Type typeOfSrc, JsonSerializationContext context) {
		synchronized (this.fmtMutex) {
			return new JsonPrimitive(this.formatter.format(src));
		}
	}

	@Override
	public Time deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		synchronized (this.parMutex) {
			try {
				// With no date fields in the pattern, the parsed value falls on the epoch day, so
				// "13:05:09.042" gives that time on that day. The millis are then rewrapped as a
				// java.sql.Time, and a mismatch becomes a JsonParseException.
				return new Time(this.parser.parse(json.getAsString()).getTime());
			} catch (ParseException ex) {
				throw new JsonParseException(ex);
			}
		}
	}
}

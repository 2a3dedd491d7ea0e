/*
 * Does the same day-only JSON conversion, but for java.sql.Date. Formatting and parsing each hold
 * a private SimpleDateFormat behind their own lock, since that class is not safe to share across
 * threads. Calls in opposite directions do not block each other.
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
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

/**
 * @apiNote
 *          <p>
 *          Date (java.sql.Date): yyyy-MM-dd
 *          </p>
 * 
 */
public class SqlDateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

	final SimpleDateFormat formatter = DateUtils.newDateFormat("yyyy-MM-dd");
	final SimpleDateFormat parser = DateUtils.newDateFormat("yyyy-MM-dd");

	final Object fmtMutex = new Object();
	final Object parMutex = new Object();

	@Override
	public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
		synchronized (this.fmtMutex) {
			return new JsonPrimitive(this.formatter.format(src));
		}
	}

	@Override
	public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		synchronized (this.parMutex) {
			try {
				// The parser yields a java.util.Date, so its millisecond value is rewrapped as a
				// java.sql.Date. A failed parse is rethrown as a JsonParseException.
				return new Date(this.parser.parse(json.getAsString()).getTime());
			} catch (ParseException ex) {
				throw new JsonParseException(ex);
			}
		}
	}
}

/*
 * Converts java.util.Date values to and from JSON strings that hold only the calendar day, acting
 * as both the Gson serializer and the deserializer. Each direction owns its own SimpleDateFormat
 * and its own lock, because that class keeps mutable state while it works. So one format and one
 * parse can run at once, but two calls in the same direction wait for each other.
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
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @apiNote
 *          <p>
 *          Date(java.util.Date): yyyy-MM-dd
 *          </p>
 * 
 */
public class DateAdapter implements JsonSerializer<Date>, JsonDeserializer<Date> {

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
				// Input that does not match the pattern reaches Gson as a JsonParseException
				// wrapping the ParseException.
				return this.parser.parse(json.getAsString());
			} catch (ParseException ex) {
				throw new JsonParseException(ex);
			}
		}
	}
}

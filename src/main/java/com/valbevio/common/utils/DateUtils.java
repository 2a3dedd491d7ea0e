/*
 * Formats the java.sql date, time and timestamp types as ISO-8601-style text in the JVM default
 * time zone, building a fresh SimpleDateFormat per call through newDateFormat.
 */
package com.valbevio.common.utils;

import java.sql.Date;
import java.sql.Time;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;

public class DateUtils {

	/**
	 * A new instance per call, since SimpleDateFormat is not thread-safe.
	 */
	public static SimpleDateFormat newDateFormat(String pattern) {
		return new SimpleDateFormat(pattern);
	}

	public static String iso8601Date(Date value) {
		return newDateFormat("yyyy-MM-dd").format(value);
	}

	public static String iso8601Time(Time value) {
		// Milliseconds always print as three digits, so a whole-second time ends in .000.
		return newDateFormat("HH:mm:ss.SSS").format(value);
	}

	public static String iso8601DateTime(Timestamp value) {
		return newDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").format(value);
	}
}

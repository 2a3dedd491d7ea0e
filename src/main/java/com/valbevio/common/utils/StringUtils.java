package com.valbevio.common.utils;

public class StringUtils {

	public static String firstUpperCase(String str) {
		if (str == null || str.isEmpty()) {
			return str;
		}
		return Character.toUpperCase(str.charAt(0)) + str.substring(1);
	}

	/**
	 * Trimmed text, or null when it is null or blank.
	 */
	public static String trimToNull(String str) {
		if (str == null) {
			return null;
		}
		String trimmed = str.trim();
		return trimmed.isEmpty() ? null : trimmed;
	}
}

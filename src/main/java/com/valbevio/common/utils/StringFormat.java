package com.valbevio.common.utils;

public class StringFormat {

	/**
	 * Each {} takes the next argument in turn; placeholders without an argument are kept as {}.
	 */
	public static String fmt(String pattern, Object... args) {
		StringBuilder sb = new StringBuilder();
		int start = 0;
		int argIndex = 0;
		int pos;
		while (argIndex < args.length && (pos = pattern.indexOf("{}", start)) >= 0) {
			sb.append(pattern, start, pos).append(args[argIndex++]);
			start = pos + 2;
		}
		return sb.append(pattern, start, pattern.length()).toString();
	}
}

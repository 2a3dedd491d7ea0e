/*
 * Argument checks in which both assertNotNull forms reduce to assertTrue, so every failure is an
 * IllegalArgumentException carrying the given or default message.
 */
package com.valbevio.common.utils;

/**
 * A failed assertion throws IllegalArgumentException carrying the message.
 */
public class AssertUtils {

	public static void assertNotNull(Object obj) {
		assertNotNull(obj, "value is required.");
	}

	public static void assertNotNull(Object obj, String message) {
		assertTrue(obj != null, message);
	}

	public static void assertTrue(boolean condition, String message) {
		if (!condition) {
			throw new IllegalArgumentException(message);
		}
	}
}

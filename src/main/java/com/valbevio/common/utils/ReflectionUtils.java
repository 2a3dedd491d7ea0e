/*
 * Finds fields up the class hierarchy and reads or writes them, turning access failures and a
 * wrong target object into the unchecked ReflectionException.
 */
package com.valbevio.common.utils;

import java.lang.reflect.Field;

public class ReflectionUtils {

	/**
	 * The declared field of the class or of its nearest superclass having it, or null.
	 */
	public static Field findField(Class<?> clazz, String fieldName) {
		// The class itself is searched before its superclasses, so a subclass field hides a
		// same-named superclass field; the walk ends after Object, whose superclass is null.
		for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				if (field.getName().equals(fieldName)) {
					return field;
				}
			}
		}
		return null;
	}

	public static Object get(Field field, Object obj) throws ReflectionException {
		try {
			return field.get(obj);
		} catch (IllegalAccessException | IllegalArgumentException ex) {
			throw new ReflectionException(ex);
		}
	}

	public static void set(Field field, Object obj, Object value) throws ReflectionException {
		try {
			field.set(obj, value);
		} catch (IllegalAccessException | IllegalArgumentException ex) {
			throw new ReflectionException(ex);
		}
	}
}

package com.valbevio.common.utils;

import java.util.Map;

public class TypeUtils {

	static final Map<Class<?>, Class<?>> WRAPPERS = Map.of(boolean.class, Boolean.class, byte.class, Byte.class, char.class,
			Character.class, short.class, Short.class, int.class, Integer.class, long.class, Long.class, float.class, Float.class,
			double.class, Double.class, void.class, Void.class);

	/**
	 * The wrapper class of a primitive type; any other type is returned unchanged.
	 */
	public static Class<?> wrap(Class<?> type) {
		return type.isPrimitive() ? WRAPPERS.get(type) : type;
	}
}

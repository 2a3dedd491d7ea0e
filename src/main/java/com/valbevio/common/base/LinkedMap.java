package com.valbevio.common.base;

import java.util.LinkedHashMap;

/**
 * Keys iterate in insertion order; putting an existing key keeps its first position.
 */
public class LinkedMap extends LinkedHashMap<String, Object> {

	private static final long serialVersionUID = 1L;

	public LinkedMap() {
		super();
	}

	public LinkedMap(int initialCapacity) {
		super(initialCapacity);
	}

	// Returns this map for chaining instead of the previous value
	@Override
	public LinkedMap put(String key, Object value) {
		// Even through the Map interface, put returns this map, never the old value.
		super.put(key, value);
		return this;
	}
}

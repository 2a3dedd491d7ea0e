package com.valbevio.common.base;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * String properties by key; subclasses may store values in another form and override get.
 */
public class PropertyMap implements Serializable {

	private static final long serialVersionUID = 1L;

	protected final Map<String, String> props = new LinkedHashMap<>();

	public String get(Object key) {
		return this.props.get(key);
	}

	public void put(String key, String value) {
		this.props.put(key, value);
	}
}

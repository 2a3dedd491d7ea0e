package com.valbevio.common.base;

import java.util.Locale;

/**
 * The phase an application is deployed in, read from the system property "deploy.phase"
 * (development, test or production; production when unset).
 */
public enum DeployPhase {

	DEVELOPMENT,

	TEST,

	PRODUCTION;

	public static final String PROPERTY = "deploy.phase";

	public static DeployPhase getCurrent() {
		String value = System.getProperty(PROPERTY);
		return value == null ? PRODUCTION : valueOf(value.trim().toUpperCase(Locale.ROOT));
	}

	public boolean isAny(DeployPhase... phases) {
		for (DeployPhase phase : phases) {
			if (phase == this) {
				return true;
			}
		}
		return false;
	}
}

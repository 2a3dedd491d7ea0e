/*
 * Runtime-retained annotation for methods, fields and parameters, carrying one string that
 * reflection can read.
 */
package com.valbevio.common.formatters;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface Format {

	// It has no default, so every use must give it.
	String value();
}

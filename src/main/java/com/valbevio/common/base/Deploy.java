/*
 * Marks a type or method to be deployed only in the listed phases.
 */
package com.valbevio.common.base;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.METHOD })
@Documented
public @interface Deploy {

	// Phases in which the annotated element is deployed.
	DeployPhase[] value();
}

/*
 * A checked SQLException subtype that adds no constructors or fields beyond its serialization
 * version.
 */
package com.valbevio.common.jdbc;

import java.sql.SQLException;

public class NonUniqueSqlException extends SQLException {

	private static final long serialVersionUID = 1L;
}

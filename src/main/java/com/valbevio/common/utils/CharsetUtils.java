/*
 * Exposes the ISO-8859-1 charset as a shared constant for callers.
 */
package com.valbevio.common.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class CharsetUtils {

	public static final Charset ISO_8859_1 = StandardCharsets.ISO_8859_1;
}

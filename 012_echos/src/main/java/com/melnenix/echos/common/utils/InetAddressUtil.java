package com.melnenix.echos.common.utils;

import java.util.regex.Pattern;

/**
 * Network address helpers.
 */
public final class InetAddressUtil {

	/**
	 * A host name: dot-separated labels of letters, digits and inner hyphens, each 1 to 63
	 * characters long.
	 */
	public static final Pattern HOST_NAME_PATTERN = Pattern
			.compile("([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])(\\.([a-zA-Z0-9]|[a-zA-Z0-9][a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9]))*");

	/**
	 * No instances; the pattern only checks the form of a name and does no lookup.
	 */
	private InetAddressUtil() {
	}
}

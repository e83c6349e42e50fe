/*
 * Makes and checks UUIDs in a compact form of 32 hex digits without hyphens. isUuidString puts
 * hyphens back at the 8-4-4-4-12 positions and lets UUID.fromString decide, returning false for
 * null or any other length.
 */
package com.jalvolio.util;

import java.util.UUID;

public class UuidUtil {
	public static String newUuid () {
		return UUID.randomUUID().toString().replaceAll("-","").toLowerCase();
	}

	public static boolean isUuidString (String text) {
		if (text != null && text.length() == 32) {
			StringBuilder uuid = new StringBuilder();
			uuid.append(text.substring(0, 8));
			uuid.append('-');
			uuid.append(text.substring(8, 12));
			uuid.append('-');
			uuid.append(text.substring(12, 16));
			uuid.append('-');
			uuid.append(text.substring(16, 20));
			uuid.append('-');
			uuid.append(text.substring(20));
			try {
				UUID.fromString(uuid.toString());
				return true;
			}
			catch (IllegalArgumentException e) {
				return false;
			}
		}
		else {
			return false;
		}
	}
}

package com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a Java heap size such as "512", "512m", "2g" or "-Xmx1024M".
 */
public class HeapSizeParser {

	/**
	 * Optional -Xmx prefix, digits, then at most one unit letter in either case; no letter means
	 * megabytes.
	 */
	private static final Pattern HEAP_SIZE = Pattern.compile("(?:-Xmx)?(\\d+)([kKmMgG]?)");

	/**
	 * @return the size in megabytes (a number without unit is taken as megabytes), or null when
	 *         the text is empty or not a heap size
	 */
	public Integer parseText(String text) {
		if (text == null) {
			return null;
		}
		Matcher m = HEAP_SIZE.matcher(text.trim());
		if (!m.matches()) {
			return null;
		}
		long size = Long.parseLong(m.group(1));
		String unit = m.group(2).toLowerCase();
		if ("k".equals(unit)) {
			// Integer division rounds down, e.g. "1536k" gives 1 and "512k" gives 0; "2g" gives
			// 2048.
			size = size / 1024;
		} else if ("g".equals(unit)) {
			size = size * 1024;
		}
		return (int) size;
	}
}

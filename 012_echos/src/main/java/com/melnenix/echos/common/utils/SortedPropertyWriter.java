package com.melnenix.echos.common.utils;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

/**
 * Writes properties in the java.util.Properties text format with the entries sorted by key, so
 * the output is stable from one run to the next.
 */
public class SortedPropertyWriter {

	/**
	 * The TreeMap keeps keys sorted, so output order does not depend on insertion order. Putting
	 * an existing key replaces its value, and a null key throws.
	 */
	private final Map<String, String> entries = new TreeMap<String, String>();

	public void put(String key, String value) {
		entries.put(key, value);
	}

	/**
	 * Writes the comment and the date as comment lines, then one "key=value" line per entry in key
	 * order, escaped as Properties.store escapes them.
	 */
	public void store(Writer out, String comments) throws IOException {
		BufferedWriter writer = new BufferedWriter(out);
		if (comments != null) {
			writer.write("#" + comments);
			writer.newLine();
		}
		writer.write("#" + new Date());
		writer.newLine();
		for (Map.Entry<String, String> entry : entries.entrySet()) {
			// Each entry goes through its own Properties so that it gets store's escaping. The
			// date comment that store adds is dropped by the '#' filter below.
			Properties single = new Properties();
			single.setProperty(entry.getKey(), entry.getValue());
			StringWriter line = new StringWriter();
			single.store(line, null);
			// The split accepts both "\r\n" and "\n", because store ends lines with the platform
			// separator.
			for (String text : line.toString().split("\r?\n")) {
				if (!text.startsWith("#") && text.length() > 0) {
					writer.write(text);
					writer.newLine();
				}
			}
		}
		// Flushed but not closed; the caller keeps ownership of the writer.
		writer.flush();
	}
}

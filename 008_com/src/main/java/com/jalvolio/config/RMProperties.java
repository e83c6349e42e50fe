package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * A map of string properties that provides convenience getters for
 * values of alternate types.
 */
public class RMProperties<V> extends HashMap<String, String> {

	/**
	 * Null is stored as this empty-string instance, and getProperty compares by identity, so only
	 * this exact instance reads back as null. A separately built empty string stays an empty
	 * value.
	 */
	private static final String NULL = "";

	/**
	 * Constructs an empty RMProperties.
	 */
	public RMProperties() {
	}

	/**
	 * Constructs an RMProperties from the given properties.
	 * @param properties The properties to use for this RMProperties.
	 */
	public RMProperties(final Properties properties) {
		for (Object key : properties.keySet()) {
			// Keys are converted to strings. A non-string key whose string form is not itself a
			// key yields a null value.
			put(key + "", properties.getProperty(key + ""));
		}
	}

	/**
	 * Constructs an RMProperties by parsing the given property string.
	 * @param propertyString The property string to parse for this RMProperties.
	 */
	public RMProperties(final String propertyString) {
		// The format is key=value pairs separated by ';'. For example, "a=1;b=null" gives a="1"
		// and b as null. Empty segments are skipped by the tokenizer. The value may contain '='
		// because only the first one splits.
		StringTokenizer tokenizer = new StringTokenizer(propertyString, ";");
		while (tokenizer.hasMoreTokens()) {
			String token = tokenizer.nextToken();
			int index = token.indexOf("=");
			if (index == -1) {
				// A segment without '=' rejects the whole string.
				throw new RMRuntimeException("Missing '=' in token '" + token + "'!");
			}
			String key = token.substring(0, index);
			String value = token.substring(index + 1);
			if (value.toString().equalsIgnoreCase("null")) {
				value = NULL;
			}
			put(key, value);
		}
	}

	/**
	 * Get a String representation of the given property. If it does not exist,
	 * an exception with be thrown.
	 * @param property The name of the property.
	 * @return The String value of the property.
	 */
	public synchronized String getString(final String property) {
		// A key mapped to null still passes this check, so the result can be null without
		// throwing.
		if (!containsKey(property)) {
			throw new RMRuntimeException("Property '" + property + "' not found!");
		}
		return getProperty(property);
	}

	/**
	 * Get a String representation of the given property. If it does not exist or
	 * has no value, the default value will be returned.
	 * @param property The name of the property.
	 * @param defaultValue The default value.
	 * @return The String value of the property.
	 */
	public synchronized String getString(final String property, final String defaultValue) {
		String value = getProperty(property);
		if (value != null) {
			// Whitespace-only values count as missing and yield the default.
			value = value.trim();
		}
		if (value == null || value.length() == 0) {
			return defaultValue;
		}
		return value;
	}

	/**
	 * Get a Date representation of the given property. If it does not exist,
	 * an exception will be thrown; if it has no value, null is returned.
	 * @param property The name of the property.
	 * @return The Date value of the property.
	 */
	public synchronized Date getDate(final String property) {
		String value = getString(property);
		// A key that is present but null returns null here. An absent key has already thrown in
		// getString.
		if (value == null) {
			return null;
		}
		try {
			return DateUtil.getUserDateFromFormat(value, "MM/dd/yyyy");
		} catch (Exception e) {
			throw new RMRuntimeException("Invalid value as job parameter for the '" + property + "'");
		}
	}

	/**
	 * Get an int representation of the given property. If it does not exist, an
	 * exception with be thrown.
	 * @param property The name of the property.
	 * @return The integer value of the property.
	 */
	public synchronized int getInt(final String property) {
		String value = getString(property);
		return Integer.parseInt(value);
	}

	/**
	 * Get an int representation of the given property. If it does not exist or
	 * has no value, the default value will be returned.
	 * @param property The name of the property.
	 * @param defaultValue The default value.
	 * @return The integer value of the property.
	 */
	public synchronized int getInt(final String property, final int defaultValue) {
		// The default goes through the same parse. A present but non-numeric value still throws
		// NumberFormatException.
		String value = getString(property, defaultValue + "");
		return Integer.parseInt(value);
	}

	/**
	 * Get a long representation of the given property. If it does not exist,
	 * the default value will be returned.
	 * @param property The name of the property.
	 * @param defaultValue The default value.
	 * @return The long value of the property.
	 */
	public synchronized long getLong(final String property, final long defaultValue) {
		String value = getString(property, defaultValue + "");
		return Long.parseLong(value);
	}

	/**
	 * Get a double representation of the given property. If it does not exist,
	 * an exception with be thrown.
	 * @param property The name of the property.
	 * @return The double value of the property.
	 */
	public synchronized double getDouble(final String property) {
		String value = getString(property);
		return Double.parseDouble(value);
	}

	/**
	 * Get a boolean representation of the given property. If the property valueString
	 * is not "true" or "false", an exception will be thrown.
	 * If the property is not defined an exception with be thrown.
	 * @param property The name of the property.
	 * @return The boolean value of the property.
	 * @throws RMRuntimeException If the property not true / false
	 */
	public synchronized boolean getBoolean(final String property) {
		// Matching is case-insensitive, and any other value throws.
		if (getString(property).equalsIgnoreCase("true")) {
			return true;
		} else if (getString(property).equalsIgnoreCase("false")) {
			return false;
		} else {
			throw new RMRuntimeException("Boolean property '" + property +
			"' should be set to 'true' or 'false' but was found, instead, to be set to '" +
			getString(property) + "'");
		}
	}

	/**
	 * Get a boolean representation of the given property. If the property does not
	 * exist, the specified defaultValue is used.
	 * If the property is defined, but not set to "true" or "false"
	 * (case insensitive), the value resolves as false.
	 * @param property The name of the property.
	 * @param defaultValue The default value.
	 * @return The boolean value of the property.
	 */
	public synchronized boolean getBoolean(final String property, final boolean defaultValue) {
		// An unrecognised value such as "yes" resolves to false, not to the default.
		return getString(property, String.valueOf(defaultValue)).equalsIgnoreCase("true");
	}

	public synchronized Object setProperty(final String property, String value) {
		// A null value is stored as the NULL marker, so toString writes it as "null" and it
		// round-trips through the string constructor.
		if (value == null) {
			value = NULL;
		}
		return put(property, value);
	}

	/**
	 * Get the property for the given key.
	 * @param key the key property value
	 * @return the property value for key
	 */
	public String getProperty(final String key) {
		String value = get(key);
		if (value == NULL) {
			value = null;
		}
		return value;
	}

	/**
	 * This method resolves the label of the property group
	 * with '.' after LOTS.
	 * @param key - the resource key for lookup
	 * @return Message
	 */
	public Message getLegacyGroupName(final String key) {
		// If "LOTS." is absent, the search starts from 0. For example, "a.b" gives the group "a".
		int startIndex = key.indexOf("LOTS.");
		startIndex = (startIndex == -1) ? 0 : startIndex + "LOTS.".length();
		int keyIndex = key.indexOf(".", startIndex);
		String group = null;
		if (keyIndex != -1) {
			group = key.substring(startIndex, keyIndex);
		}else {
			group = key;
		}
		return StringUtil.createLabel(new Message(group));
	}

	/**
	 * Get a String representation of this properties object.
	 * @return A String representation of this properties object.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for (Object key: keySet()) {
			if (sb.length() > 0) {
				sb.append(";");
			}
			sb.append(key);
			sb.append("=");
			Object value = get(key);
			// The marker is written as "null" so the string constructor reads it back as null.
			if (value == NULL) {
				value = "null";
			}
			sb.append(value);
		}
		return sb.toString();
	}

}

/*
 * String-to-string map with typed getters and a "key=value;key=value" text form. The empty-string
 * constant NULL marks an explicit null. The string constructor stores it for "null", setProperty
 * stores it for a null value, getProperty turns it back into null, and toString writes it as
 * "null". Getters without a default throw when the key is absent; getters with a default use it
 * for missing or blank values.
 */
package com.jalvolio.config;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.StringUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.StringTokenizer;

public class RMProperties<K, V> extends HashMap<String, String> {
    /**
     * Compared by reference, so only this constant, or the same interned "" literal, reads back as
     * null; an empty value parsed from "a=" stays an empty string.
     */
    private static final String NULL = "";

    public RMProperties() {
    }

    public RMProperties(Properties props) {
        for (Object key : props.keySet()) {
            // Keys become strings through concatenation with "".
            put("" + key, props.getProperty("" + key));
        }
    }

    public RMProperties(String propertyString) {
        // Tokens are split on ";" with no escaping or trimming, and empty tokens are skipped. The
        // first "=" divides key from value, so "a=b=c" gives key "a" and value "b=c". A value of
        // "null" in any case stores the marker, and a later duplicate key replaces an earlier one.
        StringTokenizer tokenizer = new StringTokenizer(propertyString, ";");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            int index = token.indexOf("=");
            if (index == -1) {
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
     * An absent key throws, but a present key holding the marker returns null.
     */
    public synchronized String getString(String property) {
        if (!containsKey(property)) {
            throw new RMRuntimeException("Property '" + property + "' not found!");
        }
        return getProperty(property);
    }

    /**
     * The value is trimmed, and a missing, marked or blank value gives the default. For example, "
     * " gives the default and " 5 " gives "5".
     */
    public synchronized String getString(String property, String defaultValue) {
        String value = getProperty(property);
        if (value != null) value = value.trim();
        if (value == null || value.length() == 0) {
            return defaultValue;
        } else {
            return value;
        }
    }

    public synchronized Date getDate(String property) {
        String value = getString(property);
        if (value == null) return null;
        try {
            // The text must match the pattern MM/dd/yyyy; any parse failure is rethrown naming the
            // property.
            return DateUtil.getUserDateFromFormat(value, "MM/dd/yyyy");
        } catch (Exception e) {
            throw new RMRuntimeException("Invalid value as job parameter for the '" + property + "'");
        }

    }

    /**
     * An absent key throws RMRuntimeException, while a marked value reaches parseInt as null and
     * throws NumberFormatException.
     */
    public synchronized int getInt(String property) {
        String value = getString(property);

        return Integer.parseInt(value);
    }

    /**
     * The default passes through its text form, so a missing value parses back to the default; a
     * present but non-numeric value still throws.
     */
    public synchronized int getInt(String property, int defaultValue) {
        String value = getString(property, defaultValue + "");

        return Integer.parseInt(value);
    }

    public synchronized long getLong(String property, long defaultValue) {
        String value = getString(property, defaultValue + "");

        return Long.parseLong(value);
    }

    public synchronized double getDouble(String property) {
        String value = getString(property);

        return Double.parseDouble(value);
    }

    /**
     * The key must exist and hold "true" or "false" in any case; any other text throws.
     */
    public synchronized boolean getBoolean(String property) {
        if (getString(property).equalsIgnoreCase("true")) {
            return true;
        } else if (getString(property).equalsIgnoreCase("false")) {
            return false;
        } else {
            throw new RMRuntimeException("Boolean property '" + property + "' should be set to 'true' or 'false' " +
                    "but was found, instead, to be set to '" + getString(property) + "'");
        }
    }

    public synchronized boolean getBoolean(String property, boolean defaultValue) {
        // Any text other than "true" gives false, including "yes"; only a missing or blank value
        // falls back to the default.
        return getString(property, defaultValue + "").equalsIgnoreCase("true");
    }

    public synchronized Object setProperty(String property, String value) {
        // A null is stored as the marker, so containsKey stays true and getString returns null
        // instead of throwing. The returned previous value can be the marker itself rather than
        // null.
        if (value == null) value = NULL;
        return put(property, value);
    }

    public String getProperty(String key) {
        String value = get(key);
        if (value == NULL) {
            value = null;
        }
        return value;
    }

    public Message getLegacyGroupName(String key) {
        // The group is the segment after "LOTS."; if "LOTS." is absent, the search starts from 0.
        int startIndex = key.indexOf("LOTS.");
        startIndex = (startIndex == -1) ? 0 : startIndex + "LOTS.".length();
        // For example, "app.LOTS.mail.host" gives "mail", and "mail.host" gives "mail". With no
        // dot after the start, the whole key is used, so "app.LOTS.mail" stays "app.LOTS.mail".
        int keyIndex = key.indexOf(".", startIndex);
        String group = null;
        if (keyIndex != -1) {
            group = key.substring(startIndex, keyIndex);
        } else {
            group = key;
        }

        return StringUtil.createLabel(new Message(group));
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        // Pairs appear in HashMap order, and the marker is written as "null". The result parses
        // back through the string constructor when no key contains "=" and no key or value
        // contains ";".
        for (Iterator iterator = keySet().iterator(); iterator.hasNext();) {
            Object key = (String) iterator.next();
            if (sb.length() > 0) sb.append(";");
            sb.append(key);
            sb.append("=");
            Object value = get(key);
            if (value == NULL) {
                value = "null";
            }
            sb.append(value);
        }
        return sb.toString();
    }
}

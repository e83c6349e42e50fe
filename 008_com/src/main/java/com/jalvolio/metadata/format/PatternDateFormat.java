/*
 * Formats and parses dates with one fixed SimpleDateFormat pattern. Every call builds a fresh
 * formatter through createFormat, set to whatever getTimeZone gives, so a subclass that overrides
 * getTimeZone changes both display and entry. validateText and getValue share parse: blank text
 * gives null and strict parsing rejects bad text, and getValue wraps that error in a runtime
 * exception.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * A date format entered and shown with one fixed pattern, in the format's time zone.
 */
abstract class PatternDateFormat extends DateFormat {

	private String _pattern;

	/**
	 * @param pattern a SimpleDateFormat pattern, such as "HH:mm"
	 */
	PatternDateFormat(int id, String name, String pattern) {
		super(id, name);
		_pattern = pattern;
	}

	@Override
	public String getFormattedValue(Object value) {
		// Only Date values use the pattern; anything else, null included, is left to DateFormat.
		if (value instanceof Date) {
			return createFormat().format((Date) value);
		}
		return super.getFormattedValue(value);
	}

	/**
	 * Blank text gives null.
	 */
	@Override
	public Object getValue(String text) {
		try {
			return parse(text);
		} catch (ValidationException e) {
			throw new RMRuntimeException(e);
		}
	}

	@Override
	public void validateText(String text) throws ValidationException {
		parse(text);
	}

	private Date parse(String text) throws ValidationException {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat format = createFormat();
		// Strict parsing makes "13/2024" under "MM/yyyy" fail instead of rolling over into the
		// next year.
		format.setLenient(false);
		try {
			return format.parse(text.trim());
		} catch (ParseException e) {
			// The message shows the pattern in upper case, e.g. "MM/YYYY".
			throw new ValidationException(Message.PLEASE_ENTER_IN_FORMAT_MM_DD_YYYY.args(_pattern.toUpperCase()));
		}
	}

	private SimpleDateFormat createFormat() {
		SimpleDateFormat format = new SimpleDateFormat(_pattern);
		TimeZone timeZone = getTimeZone();
		// A null zone leaves the formatter in the JVM's default zone.
		if (timeZone != null) {
			format.setTimeZone(timeZone);
		}
		return format;
	}
}

package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

/**
 * A format for text of a fixed shape, such as a postal code: text is accepted when it matches the
 * format's pattern, and is kept as it was entered.
 */
abstract class TextFormat extends Format {

	private String _pattern;

	/**
	 * @param pattern the regular expression the trimmed text must match
	 */
	TextFormat(int id, String name, String pattern) {
		super(id, name);
		_pattern = pattern;
	}

	@Override
	public String getFormattedValue(Persistent object, Attribute attribute) {
		return getFormattedValue(object.getValue(attribute));
	}

	/**
	 * Null gives ""; other values are shown as the text of their digits when {@link #format}
	 * gives one, otherwise as they are.
	 */
	@Override
	public String getFormattedValue(Object value) {
		if (value == null) {
			return "";
		}
		// All non-digits are dropped first: "(555) 123-4567" and "555.123.4567" both reach format
		// as "5551234567".
		String formattedValue = format(value.toString().replaceAll("[^0-9]", ""));
		return (formattedValue == null) ? value.toString() : formattedValue;
	}

	/**
	 * @param digits the digits of a value
	 * @return the value shown from its digits, or null to show the value as it is
	 */
	protected String format(String digits) {
		return null;
	}

	/**
	 * Blank text is accepted.
	 */
	@Override
	public void validateText(String text) throws ValidationException {
		// matches() needs the whole trimmed text to fit the pattern, not just a part of it.
		if (text != null && text.trim().length() > 0 && !text.trim().matches(_pattern)) {
			throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(getName(), text));
		}
	}

	@Override
	public Object getValue(String text) {
		// Stored as entered, only trimmed, and reshaped only for display; all-blank text gives "",
		// not null.
		return (text == null) ? null : text.trim();
	}
}

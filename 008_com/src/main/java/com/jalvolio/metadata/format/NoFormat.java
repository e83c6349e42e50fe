package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

/**
 * Shows a value as its own text and takes any text as it is.
 */
public class NoFormat extends Format {

	NoFormat() {
		super(0, "No Format");
	}

	@Override
	public String getFormattedValue(Persistent object, Attribute attribute) {
		return getFormattedValue(object.getValue(attribute));
	}

	@Override
	public String getFormattedValue(Object value) {
		// Null is shown as "" rather than "null".
		return (value == null) ? "" : value.toString();
	}

	@Override
	public void validateText(String text) throws ValidationException {
	}

	@Override
	public Object getValue(String text) {
		// The text is kept as it is, with no trimming or conversion.
		return text;
	}
}

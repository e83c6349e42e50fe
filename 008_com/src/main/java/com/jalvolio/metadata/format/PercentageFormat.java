package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

/**
 * A number of percent, shown with a percent sign: 12.5 is "12.5%".
 */
public class PercentageFormat extends Format {

	PercentageFormat() {
		super(60, "Percentage");
	}

	@Override
	public String getFormattedValue(Persistent object, Attribute attribute) {
		return getFormattedValue(object.getValue(attribute));
	}

	/**
	 * Null gives "". A number is shown with a percent sign; other values as they are.
	 */
	@Override
	public String getFormattedValue(Object value) {
		if (value == null) {
			return "";
		}
		if (value instanceof Number) {
			// The value is already in percent and is not multiplied by 100: 12.5 is shown as
			// "12.5%", not "1250%".
			return Format.NUMBER.getFormattedValue(value) + "%";
		}
		return value.toString();
	}

	/**
	 * Blank text is accepted.
	 */
	@Override
	public void validateText(String text) throws ValidationException {
		if (text != null && text.trim().length() > 0 && !isNumber(text)) {
			throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(getName(), text));
		}
	}

	private static boolean isNumber(String text) {
		try {
			// Every percent sign is removed, wherever it stands: "12.5%" and "%12.5" both check as
			// 12.5, and "1%2" as 12.
			Format.NUMBER.validateText(text.trim().replace("%", ""));
			return true;
		} catch (ValidationException e) {
			return false;
		}
	}

	@Override
	public Object getValue(String text) {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		return Format.NUMBER.getValue(text.trim().replace("%", ""));
	}
}

package com.jalvolio.metadata.format;

/**
 * A phone number; ten digits are shown the North American way, (555) 123-4567.
 */
public class PhoneNumberFormat extends TextFormat {

	PhoneNumberFormat() {
		super(70, "Phone Number", "[0-9+()\\-. ]+");
	}

	@Override
	protected String format(String digits) {
		// Only exactly ten digits are reshaped; "+1 555 123 4567" has eleven and is shown as
		// entered.
		if (digits.length() == 10) {
			return "(" + digits.substring(0, 3) + ") " + digits.substring(3, 6) + "-" + digits.substring(6);
		}
		return null;
	}
}

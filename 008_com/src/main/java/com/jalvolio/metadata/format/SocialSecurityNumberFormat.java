/*
 * Accepts nine digits, with optional hyphens after the third and fifth.
 */
package com.jalvolio.metadata.format;

/**
 * A nine digit social security number, shown as 123-45-6789.
 */
public class SocialSecurityNumberFormat extends TextFormat {

	SocialSecurityNumberFormat() {
		super(100, "Social Security Number", "[0-9]{3}-?[0-9]{2}-?[0-9]{4}");
	}

	@Override
	protected String format(String digits) {
		if (digits.length() == 9) {
			// "123456789" gives "123-45-6789"; other lengths return null, showing the value as is.
			return digits.substring(0, 3) + "-" + digits.substring(3, 5) + "-" + digits.substring(5);
		}
		return null;
	}
}

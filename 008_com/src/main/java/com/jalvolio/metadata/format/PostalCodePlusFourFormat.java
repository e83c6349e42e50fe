/*
 * Accepts 12345-6789 or 123456789, and shows nine digits hyphenated.
 */
package com.jalvolio.metadata.format;

/**
 * A nine digit postal code, shown as 12345-6789.
 */
public class PostalCodePlusFourFormat extends TextFormat {

	PostalCodePlusFourFormat() {
		super(90, "Postal Code Plus Four", "[0-9]{5}-?[0-9]{4}");
	}

	@Override
	protected String format(String digits) {
		// Other digit counts give null, so the value shows unchanged.
		if (digits.length() == 9) {
			return digits.substring(0, 5) + "-" + digits.substring(5);
		}
		return null;
	}
}

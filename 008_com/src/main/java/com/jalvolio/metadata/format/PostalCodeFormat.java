package com.jalvolio.metadata.format;

/**
 * A five digit postal code, such as 12345.
 */
public class PostalCodeFormat extends TextFormat {

	PostalCodeFormat() {
		// Exactly five digits after trimming, so "12345-6789" is rejected.
		super(80, "Postal Code", "[0-9]{5}");
	}
}

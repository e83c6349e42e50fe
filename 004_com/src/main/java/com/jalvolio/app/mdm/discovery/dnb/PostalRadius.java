package com.jalvolio.app.mdm.discovery.dnb;

import com.jalvolio.i18n.MessageVSM;

/**
 * Distance around a postal code that a D&B search covers, in miles.
 */
public enum PostalRadius {
	MILES_5(5),
	MILES_10(10),
	MILES_25(25),
	MILES_50(50),
	MILES_100(100);

	/**
	 * Whole miles from 5 to 100. getMiles gives the number itself, while toString gives only
	 * display text.
	 */
	private final int _miles;

	private PostalRadius(int miles) {
		_miles = miles;
	}

	public int getMiles() {
		return _miles;
	}

	/**
	 * The label text, e.g. "25 Miles", which the search forms turn into a Message for display.
	 */
	public String toString() {
		return MessageVSM.NUM_MILES.args(_miles).getUnTranslatedText();
	}
}

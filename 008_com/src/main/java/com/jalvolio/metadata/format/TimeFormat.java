package com.jalvolio.metadata.format;

/**
 * The time of day of a date, entered and shown on a 24-hour clock as HH:MM; an entered time is on
 * January 1, 1970.
 */
public class TimeFormat extends PatternDateFormat {

	TimeFormat() {
		this(130, "Time");
	}

	/**
	 * Protected so a subclass keeps the HH:mm pattern under its own id and name.
	 */
	protected TimeFormat(int id, String name) {
		super(id, name, "HH:mm");
	}
}

package com.jalvolio.metadata.format;

/**
 * A month of a year, entered and shown as MM/YYYY; the date is the first day of the month.
 */
public class MonthYearFormat extends PatternDateFormat {

	MonthYearFormat() {
		// MM is the month in two digits, and yyyy is the four-digit year.
		super(120, "Month Year", "MM/yyyy");
	}
}

/*
 * Times are entered and shown in the current user's Java time zone. Shown dates also get the
 * zone's short name, chosen by whether daylight time applies on that date.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.model.ApplicationUser;

import java.util.Date;
import java.util.TimeZone;

/**
 * Time format in the current user's zone, with its short zone name appended.
 */
public class TimeWithTimeZoneFormat extends TimeFormat {

	TimeWithTimeZoneFormat() {
		super(270, "Time With Time Zone");
	}

	@Override
	protected TimeZone getTimeZone() {
		final ApplicationUser user = (ApplicationUser)ApplicationUser.getInstance();
		return user.getJavaTimeZone();
	}

	@Override
	public String getFormattedValue(Object value) {
		String formattedValue = super.getFormattedValue(value);
		// Blank text or a non-Date value is returned without a zone name.
		if (formattedValue == null || "".equals(formattedValue) || !(value instanceof Date)) {
			return formattedValue;
		}
		TimeZone timeZone = getTimeZone();
		if (timeZone != null) {
			// For a summer date this appends the daylight name, such as "EDT" rather than "EST".
			formattedValue += " " + timeZone.getDisplayName(timeZone.inDaylightTime((Date)value), TimeZone.SHORT);
		}
		return formattedValue;
	}
}

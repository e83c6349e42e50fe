/*
 * Date format that formats and parses in the current application user's time zone. For plain dates
 * with no resolution, it also appends that zone's short display name to the text.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.model.ApplicationUser;

import java.util.Date;
import java.util.TimeZone;

public class DateFormatWithTimeZone extends DateFormat {
    DateFormatWithTimeZone() {
        this(250, "Date With Time Zone");
    }

    protected DateFormatWithTimeZone(int id, String name) {
        super(id, name);
    }

    @Override
    protected TimeZone getTimeZone() {
        // The user's zone is looked up again on every call instead of being stored.
        final ApplicationUser user = (ApplicationUser)ApplicationUser.getInstance();
        return user.getJavaTimeZone();
    }

    @Override
	public String getFormattedValue(Object value) {
		String formattedValue = super.getFormattedValue(value);
		if (_dateResolution == null) {
            // Empty output or a runtime parameter's name gets no zone suffix.
            if (formattedValue == null || "".equals(formattedValue) || !(value instanceof Date)) {
                return formattedValue;
            }
            TimeZone timeZone = getTimeZone();
            if (timeZone != null){
                // inDaylightTime is checked for the date being shown, so the suffix gives that
                // date's daylight or standard abbreviation, not today's.
                formattedValue += " " + timeZone.getDisplayName(timeZone.inDaylightTime((Date)value), TimeZone.SHORT);
            }
		}
		return formattedValue;
	}
}

/*
 * Date-and-time format that formats and parses in the current application user's time zone and
 * appends the zone's short display name. Unlike DateFormatWithTimeZone, this suffix does not
 * depend on a date resolution.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.model.ApplicationUser;

import java.util.Date;
import java.util.TimeZone;

public class DateWithTimeAndTimeZoneFormat extends DateWithTimeFormat {
	/**
	 * Registers under its own fixed id through the Format constructor chain.
	 */
	protected DateWithTimeAndTimeZoneFormat(){
		super(260, "Date and time with time zone");
	}

    @Override
    protected TimeZone getTimeZone() {
        // The zone comes from the ApplicationUser instance on each call.
        final ApplicationUser user = (ApplicationUser)ApplicationUser.getInstance();
        return user.getJavaTimeZone();
    }

    @Override
	public String getFormattedValue(Object value) {
		String formattedValue = super.getFormattedValue(value);
        // Empty output for a null or empty value, or a runtime parameter's name, gets no zone suffix.
        if (formattedValue == null || "".equals(formattedValue) || !(value instanceof Date)) {
            return formattedValue;
        }
        TimeZone timeZone = getTimeZone();
        if (timeZone != null){
            // The abbreviation follows daylight time at the shown date, not at the current moment.
            formattedValue += " " + timeZone.getDisplayName(timeZone.inDaylightTime((Date)value), TimeZone.SHORT);
        }
		return formattedValue;
	}
}

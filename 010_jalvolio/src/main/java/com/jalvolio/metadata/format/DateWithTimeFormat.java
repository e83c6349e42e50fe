/*
 * Adds a zero-padded 24-hour time to the date text from DateFormat. The base class supplies the
 * date part, then hours, minutes and seconds are appended from a Calendar set to the configured
 * time zone.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

import java.util.Calendar;
import java.util.Date;

class DateWithTimeFormat extends DateFormat
{
	DateWithTimeFormat()
	{
		super(30, "Date with time");
	}

	protected DateWithTimeFormat(int id, String name)
	{
		super(id, name);
	}
	
	public String getFormattedValue(Persistent object, Attribute attribute)
	{
		return getFormattedValue(object.getValue(attribute));
	}
	
	/**
	 * A value the base class formats without being a Date (a runtime parameter's name) is
	 * returned as it is.
	 */
	public String getFormattedValue(Object value)
	{
		String dateComponent = super.getFormattedValue(value);
		// An empty date part (from a null or empty value), or a value that is not a Date, is
		// returned without the time suffix.
		if (dateComponent.equals("") || !(value instanceof Date))
		{
			return dateComponent;
		}
		
		Calendar cal = Calendar.getInstance();
		setTimeZoneIntoCalendar(cal);
		cal.setTime((Date)value);
		
		StringBuffer sb = new StringBuffer();
		sb.append(dateComponent);
		sb.append(" ");
		// Each field below 10 gets a leading zero, so hour 9, minute 5 and second 3 give
		// "09:05:03".
		if (cal.get(Calendar.HOUR_OF_DAY) < 10)
		{
			sb.append("0");
		}
		sb.append(cal.get(Calendar.HOUR_OF_DAY));
		sb.append(":");
		if (cal.get(Calendar.MINUTE) < 10)
		{
			sb.append("0");
		}
		sb.append(cal.get(Calendar.MINUTE));
		sb.append(":");
		if (cal.get(Calendar.SECOND) < 10)
		{
			sb.append("0");
		}
		sb.append(cal.get(Calendar.SECOND));
		return sb.toString();
	}

	public void validateText(String text) throws ValidationException
	{
		super.validateText(text);
	}
	
}

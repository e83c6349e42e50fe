/*
 * Formats and parses dates using the user's date-format preference. When a DateResolution is
 * given, display is delegated to that resolution instead. Parsing is strict and rejects years
 * before 1900 or after 9999 with a ValidationException; getValue rewraps that as
 * RMRuntimeException, while validateText passes it on. Runtime parameters are shown by their name.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.personalization.general.DefaultDateFormatPreference;
import com.jalvolio.report.DateResolution;
import com.jalvolio.util.StringUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Represents date formatting for {@link Attribute}. Note that the date is held in the day resolution
 * but is formatted in any given resolution supported by the system. 
 * 
 *
 */
public class DateFormat extends Format
{
	private static final Logger s_log = Logger.getLogger(DateFormat.class.getName());

	public static final String DEFAULT = "MM/DD/YYYY"; //$NON-NLS-1
	
	private DateResolution _dateResolution;
	
	/**
	 * The fixed list returned by getValidValues, written in the upper-case preference style that
	 * createSimpleDateFormat converts.
	 */
	private static final List<String> s_validValues = new ArrayList<String>();
	static 
	{
		s_validValues.add("MM/DD/YYYY"); //$NON-NLS-1
		s_validValues.add("DD/MM/YYYY"); //$NON-NLS-1
		s_validValues.add("MM-DD-YYYY"); //$NON-NLS-1
		s_validValues.add("DD.MM.YYYY");
		s_validValues.add("YYYY/MM/DD"); //$NON-NLS-1$
		s_validValues.add("YYYY-MM-DD");
	}
	
	/**
	 * User preference for date format
	 */
	public final static DefaultDateFormatPreference DATE_FORMAT_PREFERENCE_DEFAULT = new DefaultDateFormatPreference();
	
	DateFormat()
	{
		this(20, "Date"); //$NON-NLS-1
	}
	
	/**
	 * Subclasses using this constructor keep the resolution null, so the preference pattern is
	 * used for display.
	 */
	protected DateFormat(int id, String name)
	{
		super(id, name);
	}
	
	DateFormat(DateResolution dateResolution)
	{
		this(dateResolution, "Date"); //$NON-NLS-1$
	}
	
	DateFormat(DateResolution dateResolution, String name)
	{
		// The id is derived from the resolution, so each resolution registers as its own format in
		// Format's id map.
		super(getId(dateResolution), name);
		_dateResolution = dateResolution;
	}

	private static int getId(DateResolution dateResolution)
	{
		// Day, month, quarter and year map to ids 28, 22, 24 and 26; any other resolution throws
		// RMRuntimeException.
		switch (dateResolution)
		{
		case DAY: return 28;
		case MONTH: return 22;
		case QUARTER: return 24;
		case YEAR: return 26;
		}
		throw new RMRuntimeException();
	}
	
	public String getFormattedValue(Persistent object, Attribute attribute)
	{
		return getFormattedValue(object.getValue(attribute));
	}
	
	public String getFormattedValue(Object value)
	{
		// Null and the empty string both format as an empty string.
		if ((value == null) || (value.equals("")))
		{
			return ""; //$NON-NLS-1
		}
		
        if (value instanceof RuntimeParameter)
        {
            return ((RuntimeParameter)value).getName();
        }
		
		if (value instanceof Date)
		{
			// Without a resolution the preference pattern formats the date; with one, the
			// resolution's translated text is returned.
			if (_dateResolution == null)
			{
				SimpleDateFormat format = createSimpleDateFormat();
				return format.format((Date) value);				
			}
			else
			{
				return _dateResolution.getFormattedValue((Date)value).getTranslatedText();
			}
		}
		
		// Any other value type is a caller error and is reported with its class name.
		throw new IllegalArgumentException("DateFormat expecting a java.util.Date, received a " + //$NON-NLS-1
			value.getClass().getName());
	}
	
	public static SimpleDateFormat createSimpleDateFormat()
	{
		String preference = (String) DATE_FORMAT_PREFERENCE_DEFAULT.getValue();
		return createSimpleDateFormat(preference);
	}
	
	public static SimpleDateFormat createSimpleDateFormat(String format)
	{
		// A missing preference falls back to month/day/year.
		if (format == null)
		{
			format = "MM/DD/YYYY"; //$NON-NLS-1
		}
		
		// Turn the preference pattern (e.g. MM/DD/YYYY) into SimpleDateFormat syntax:
		// lower case day and year letters, upper case month letters.
        format = format.toLowerCase();
		// For example, "DD.MM.YYYY" is lowered to "dd.mm.yyyy", then "mm" is raised back to "MM",
		// giving "dd.MM.yyyy".
		format = StringUtil.replace(format, "mm", "MM"); //$NON-NLS-1$ //$NON-NLS-2$

		try
		{
			return new SimpleDateFormat(format);
		}
		catch (IllegalArgumentException e)
		{
			// A pattern that SimpleDateFormat rejects is logged and replaced by month/day/year
			// instead of failing.
			s_log.error("Invalid date format: " + format); //$NON-NLS-1$
			return new SimpleDateFormat("MM/dd/yyyy"); //$NON-NLS-1$
		}
	}
	
	public Object getValue(String text)
	{
		// A bad date becomes an unchecked RMRuntimeException here; callers that need a checked
		// failure use validateText.
		try
		{
			return getDate(text);
		} catch (ValidationException e)
		{
			throw new RMRuntimeException(e);
		}
	}

	private Date getDate(String text) throws ValidationException
	{
		// Blank text means no date, and null is returned.
		if (text == null || text.trim().length() == 0) return null;
		
		SimpleDateFormat sdf = createSimpleDateFormat();
		// Strict parsing rejects out-of-range fields such as month 13 instead of rolling them into
		// the next year.
		sdf.setLenient(false);
		
		try
		{
			Date date = sdf.parse(text);
			
			// we ensure that the date is not bad. if it is, give a validation exception.
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			// With a four-letter year pattern, "01/01/99" parses as year 99 and is rejected with
			// the format message; years past 9999 get a separate out-of-range message.
			if (year - 1900 < 0)
			{
				String format = (String) DATE_FORMAT_PREFERENCE_DEFAULT.getValue();
				throw new ValidationException(Message.PLEASE_ENTER_IN_FORMAT_MM_DD_YYYY.args(format));
			}
			else if (year > 9999)
			{
				throw new ValidationException(MessageCommon.YEAR_OUT_OF_RANGE);
			}
			
			return date;
		}
		catch (ParseException e)
		{
			// Unparseable text gets the same message, filled in with the user's current preference
			// pattern.
			String format = (String) DATE_FORMAT_PREFERENCE_DEFAULT.getValue();
			throw new ValidationException(Message.PLEASE_ENTER_IN_FORMAT_MM_DD_YYYY.args(format));
		}
	}

	public void validateText(String text) throws ValidationException
	{
		//don't use the date, we just want to see if it's valid
		getDate(text);
	}
	
	public DateResolution getDateResolution()
	{
		return _dateResolution;
	}

	/**
	 * Returns the shared static list itself, so any change a caller makes is seen by every later
	 * caller.
	 */
	public static List<String> getValidValues()
	{
		return s_validValues;
	}
}

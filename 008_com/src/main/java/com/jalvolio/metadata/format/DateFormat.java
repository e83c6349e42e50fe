/*
 * Formats and parses dates. A runtime parameter is shown by its name. A date with a DateResolution
 * is rendered by that resolution. Any other date goes through a SimpleDateFormat built from the
 * override pattern or the global date preference. Parsing always uses the global preference in
 * strict mode and rejects years below 1900 or above 9999. Patterns use an app style that
 * convertAppDatetimeFormatToJavaFormat rewrites for SimpleDateFormat. getTimeZone returns null
 * here, and subclasses override it to work in another zone.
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
import java.util.TimeZone;

public class DateFormat extends Format {
	private static final Logger s_log = Logger.getLogger(DateFormat.class.getName());
	public static final String DEFAULT = "MM/DD/YYYY";
	protected DateResolution _dateResolution;
	private String _overridePattern = null;
	/**
	 * App-style patterns are filled once at class load. getValidValues hands out this same list,
	 * not a copy.
	 */
	private static final List<String> s_validValues = new ArrayList<String>();
	static {
		s_validValues.add(DEFAULT);
		s_validValues.add("DD/MM/YYYY");
		s_validValues.add("MM-DD-YYYY");
		s_validValues.add("DD.MM.YYYY");
		s_validValues.add("YYYY/MM/DD");
		s_validValues.add("YYYY-MM-DD");
	}

	DateFormat() {
		this(20, "Date");
	}

	protected DateFormat(int id, String name) {
		super(id, name);
	}

	DateFormat(DateResolution dateResolution) {
		this(dateResolution, "Date");
	}

	DateFormat(DateResolution dateResolution, String name) {
		super(getId(dateResolution), name);
		_dateResolution = dateResolution;
	}

	/**
	 * The id -9999 keeps this instance out of the id registry. Its pattern affects formatting
	 * only, because getValue still parses with the global preference.
	 */
	DateFormat(String pattern){
		super(-9999, "Date");
		_overridePattern = pattern;
	}

	/**
	 * Each resolution gets a fixed id so Format.decode can find its instance; an unlisted
	 * resolution throws.
	 */
	private static int getId(DateResolution dateResolution) {
		switch (dateResolution) {
		case DAY:
			return 28;
		case MONTH:
			return 22;
		case QUARTER:
			return 24;
		case YEAR:
			return 26;
		default:
			throw new RMRuntimeException();
		}
	}

	@Override
	public String getFormattedValue(Persistent object, Attribute attribute) {
		return getFormattedValue(object.getValue(attribute));
	}

	@Override
	public String getFormattedValue(Object value) {
		// Null and the empty string both format as "".
		if (value != null && ! value.equals("")) {
			if (value instanceof RuntimeParameter) {
				return ((RuntimeParameter)value).getName();
			}
			if (value instanceof Date) {
				TimeZone timeZone = getTimeZone();
				// Without a resolution the full pattern is used; with one, the DateResolution
				// produces the text in the given zone.
				if (_dateResolution == null) {
					SimpleDateFormat format = (StringUtil.isEmptyString(_overridePattern))? createSimpleDateFormat() : createSimpleDateFormat(_overridePattern);
					if (timeZone != null){
						format.setTimeZone(timeZone);
					}
					return format.format((Date)value);
				} else {
					return _dateResolution.getFormattedValue((Date)value, timeZone).getTranslatedText();
				}
			} else {
				// Any value other than a Date or a RuntimeParameter is rejected here.
				throw new IllegalArgumentException("DateFormat expecting a java.util.Date, received a " + value.getClass().getName());
			}
		} else {
			return "";
		}
	}

	public String getPattern(){
		return (StringUtil.isEmptyString(_overridePattern))? (String)DATE_FORMAT_PREFERENCE_DEFAULT.getValue() : _overridePattern;
	}

	public static final DefaultDateFormatPreference DATE_FORMAT_PREFERENCE_DEFAULT = new DefaultDateFormatPreference();

	public static SimpleDateFormat createSimpleDateFormat() {
		String preference = (String) DATE_FORMAT_PREFERENCE_DEFAULT.getValue();
		return createSimpleDateFormat(preference);
	}

    public static SimpleDateFormat createSimpleDateFormat(String format) {
        return createSimpleDateFormat(format, true);
    }

	/**
	 * A null pattern falls back to DEFAULT. A pattern that SimpleDateFormat rejects is logged and
	 * replaced by the converted DEFAULT, and this fallback keeps SimpleDateFormat's own leniency
	 * instead of the lenient argument.
	 */
	public static SimpleDateFormat createSimpleDateFormat(String format, boolean lenient) {
        if (format == null) {
            format = DEFAULT;
        }
		format = convertAppDatetimeFormatToJavaFormat(format);
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            sdf.setLenient(lenient);
            return sdf;
        } catch (IllegalArgumentException e) {
            s_log.error("Invalid date format: "+format);
            return new SimpleDateFormat(convertAppDatetimeFormatToJavaFormat(DEFAULT));
        }
	}

    /**
     * Example: 'MM/DD/YYYY' is lowercased to 'mm/dd/yyyy', then its first 'mm' becomes 'MM',
     * giving 'MM/dd/yyyy'. Likewise 'yyyy-mm-dd hh:mm' becomes 'yyyy-MM-dd HH:mm'. Only the first
     * 'mm' is examined.
     */
    private static String convertAppDatetimeFormatToJavaFormat(String format) {
        // app format style (case-insensitive):
        //   yyyy mm dd hh:mm ss
        // java style:
        //   yyyy MM dd HH:mm ss
        format = format.toLowerCase();
        format = StringUtil.replace(format, "hh", "HH");
        int indexMM = format.indexOf("mm");
        if (indexMM == 0 || (indexMM > 0 && ':' != format.charAt(indexMM-1))) {
            // if not preceded by a ":" (i.e., not intended to be minute of time), then assume it is month
            format = format.replaceFirst("mm", "MM");
        }
        return format;
    }

	@Override
	public Object getValue(String text) {
		try {
			return getDate(text);
		} catch (ValidationException e) {
			// The checked exception is wrapped to fit the unchecked getValue signature;
			// validateText exposes the message instead.
			throw new RMRuntimeException(e);
		}
	}

	private Date getDate(String text) throws ValidationException {
		if (text == null || text.trim().length() == 0) {
			return null;
		}
		SimpleDateFormat sdf = createSimpleDateFormat();
		// Strict parsing makes out-of-range fields such as month 13 fail instead of rolling over
		// into the next year.
		sdf.setLenient(false);
		TimeZone timeZone = getTimeZone();
		if (timeZone != null) {
			sdf.setTimeZone(timeZone);
		}
		try {
			Date date = sdf.parse(text);
			// The year is read in the zone used for parsing, so a date near midnight is not pushed
			// into a neighbouring year.
			Calendar cal = Calendar.getInstance();
			setTimeZoneIntoCalendar(cal);
			cal.setTime(date);
			int year = cal.get(Calendar.YEAR);
			// A year such as 1899 gets the same message as a parse failure, naming the preferred
			// pattern.
			if (year - 1900 < 0) {
				String format = (String)DATE_FORMAT_PREFERENCE_DEFAULT.getValue();
                throw new ValidationException(Message.PLEASE_ENTER_IN_FORMAT_MM_DD_YYYY.args(format));
			} else if (year > 9999) {
				throw new ValidationException(MessageCommon.YEAR_OUT_OF_RANGE);
			} else {
				return date;
			}
		} catch (ParseException e) {
			String format = (String)DATE_FORMAT_PREFERENCE_DEFAULT.getValue();
			throw new ValidationException(Message.PLEASE_ENTER_IN_FORMAT_MM_DD_YYYY.args(format));
		}
	}

	@Override
	public void validateText(String text) throws ValidationException {
		// Blank text passes because getDate returns null for it.
		getDate(text);
	}

	public DateResolution getDateResolution() {
		return _dateResolution;
	}

	public static List<String> getValidValues(){
		return s_validValues;
	}

    /**
     * Returning null leaves SimpleDateFormat and Calendar on the JVM default zone.
     */
    protected TimeZone getTimeZone() {
        return null;
    }

    protected void setTimeZoneIntoCalendar(Calendar cal) {
        TimeZone timeZone = getTimeZone();
        if (timeZone != null) {
            cal.setTimeZone(timeZone);
        }
    }

    /**
     * Create a DateFormat for the given pattern.
     * @param datetimePattern app style pattern, where "mm" means month unless preceded by ':' (e.g., 'mm dd yyyy hh:mm')
     */
    public static DateFormat createFormat(String datetimePattern) {
        // The resulting instance has id -9999, so decode and getFormats never return it.
        return new DateFormat(convertAppDatetimeFormatToJavaFormat(datetimePattern));
    }

}

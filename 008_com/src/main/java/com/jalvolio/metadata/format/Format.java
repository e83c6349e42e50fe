/*
 * Registry and base contract for value formats. Each constructor registers its instance by id in a
 * static map unless the id is -9999. The static constants create the built-in instances at class
 * load, so decode, getFormats and readResolve can find them. The three time-zone constants exist
 * only when the time zone feature is on at class load and are otherwise null. Equality, hashing
 * and sorting go by name. Formatters for a specific precision are created lazily and cached in a
 * map of their own. Serialization writes only the id and resolves back to the registered instance.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.ComponentFactory;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

public abstract class Format implements Comparable<Format>, Serializable {
	private int _id;
	private String _name;
	/**
	 * This must stay above the constants: static initializers run in text order, and each
	 * constant's constructor puts into this map.
	 */
	private static final HashMap<Integer,Format> s_formatsById = new HashMap<Integer,Format>();
    public static final Format NONE = new NoFormat();
	public static final Format CURRENCY = new CurrencyFormat();
    public static final Format DATE = new DateFormat();
    public static final Format DATE_WITH_TIME = new DateWithTimeFormat();
    public static final Format DAY = new DateFormat(DateResolution.DAY,"Day");
    public static final Format EXPRESSION = new ExpressionFormat();
    public static final Format EMAIL_ADDRESS = new EmailAddressFormat();
    public static final Format IP_ADDRESS = new IPAddressFormat();
    public static final Format MONTH = new DateFormat(DateResolution.MONTH,"Month");
    public static final Format MONTH_YEAR = new MonthYearFormat();
    public static final Format NUMBER = new NumberFormat();
    public static final Format PERCENTAGE = new PercentageFormat();
    public static final PhoneNumberFormat PHONE_NUMBER = new PhoneNumberFormat();
    public static final Format POSTAL_CODE = new PostalCodeFormat();
    public static final Format POSTAL_CODE_PLUS_FOUR = new PostalCodePlusFourFormat();
    public static final Format QUARTER = new DateFormat(DateResolution.QUARTER,"Quarter");
    public static final Format SOCIAL_SECURITY_NUMBER = new SocialSecurityNumberFormat();
    public static final Format TIME = new TimeFormat();
    public static final Format YEAR = new DateFormat(DateResolution.YEAR,"Year");
    /**
     * These are null when the time zone feature is off at class load, so readers must check before
     * using them.
     */
    public static Format DATE_WITH_TZ = ComponentFactory.getInstance().isTimeZoneFeatureEnabled() ? new DateFormatWithTimeZone() : null;
    public static Format DATETIME_WITH_TZ = ComponentFactory.getInstance().isTimeZoneFeatureEnabled() ? new DateWithTimeAndTimeZoneFormat() : null;
    public static Format TIME_WITH_TZ = ComponentFactory.getInstance().isTimeZoneFeatureEnabled() ? new TimeWithTimeZoneFormat() : null;

    private static final ArrayList<Format> s_dateFormats = new ArrayList<Format>();
    private static final HashMap<Integer,NumberWithSeparatorFormat> s_numberFormats = new HashMap<Integer,NumberWithSeparatorFormat>();
    /**
     * Keyed by Format, so lookups use the name-based equals and hashCode.
     */
    private static final HashMap<Format,Message> s_formatLabelsByFormat = new HashMap<Format,Message>();
	
    static {
    	s_formatLabelsByFormat.put(NONE, MessageAdministration.NO_FORMAT);
    	s_formatLabelsByFormat.put(CURRENCY, Message.CURRENCY);
    	s_formatLabelsByFormat.put(DATE, Message.DATE);
    	s_formatLabelsByFormat.put(DATE_WITH_TIME, MessageAdministration.DATE_WITH_TIME);
    	s_formatLabelsByFormat.put(DAY, MessageReport.DAY);
    	s_formatLabelsByFormat.put(EXPRESSION, Message.EXPRESSION);
    	s_formatLabelsByFormat.put(EMAIL_ADDRESS, Message.EMAIL_ADDRESS);
    	s_formatLabelsByFormat.put(IP_ADDRESS, Message.IP_ADDRESS);
    	s_formatLabelsByFormat.put(MONTH, Message.MONTH);
    	s_formatLabelsByFormat.put(MONTH_YEAR, MessageAdministration.MONTH_YEAR);
    	s_formatLabelsByFormat.put(NUMBER, MessageAdministration.NUMBER);
    	s_formatLabelsByFormat.put(PERCENTAGE, MessageAdministration.PERCENTAGE);
    	s_formatLabelsByFormat.put(PHONE_NUMBER, Message.PHONE_NUMBER);
    	s_formatLabelsByFormat.put(POSTAL_CODE, Message.POSTAL_CODE);
    	s_formatLabelsByFormat.put(POSTAL_CODE_PLUS_FOUR, MessageAdministration.POSTAL_CODE_PLUS_FOUR);
    	s_formatLabelsByFormat.put(QUARTER, MessageReport.QUARTER);
    	s_formatLabelsByFormat.put(SOCIAL_SECURITY_NUMBER, MessageAdministration.SOCIAL_SECURITY_NUMBER);
    	s_formatLabelsByFormat.put(TIME, MessageAdministration.TIME);
    	s_formatLabelsByFormat.put(YEAR, MessageReport.YEAR);
        // With the feature off, the time-zone constants are null and are left out of both
        // collections.
        if (ComponentFactory.getInstance().isTimeZoneFeatureEnabled()) {
            s_formatLabelsByFormat.put(DATE_WITH_TZ, MessageAdministration.DATE_WITH_TIMEZONE);
            s_formatLabelsByFormat.put(DATETIME_WITH_TZ, MessageAdministration.DATE_AND_TIME_WITH_TIMEZONE);
            s_formatLabelsByFormat.put(TIME_WITH_TZ, MessageAdministration.TIME_WITH_TIMEZONE);
        }

        s_dateFormats.add(DATE);
        s_dateFormats.add(DATE_WITH_TIME);
        s_dateFormats.add(DAY);
        s_dateFormats.add(MONTH);
        s_dateFormats.add(MONTH_YEAR);
        s_dateFormats.add(QUARTER);
        s_dateFormats.add(TIME);
        s_dateFormats.add(YEAR);
        if (ComponentFactory.getInstance().isTimeZoneFeatureEnabled()) {
            s_dateFormats.add(DATE_WITH_TZ);
            s_dateFormats.add(DATETIME_WITH_TZ);
            s_dateFormats.add(TIME_WITH_TZ);
        }
	}

	protected Format(int id, String name) {
		_id = id;
		_name = name;
		
		// formats with id -9999 are not registered for lookup by id
		if (id != -9999) {
			// A later format with the same id replaces the earlier one for lookup.
			s_formatsById.put(new Integer(id), this);
		}
	}

	protected Format(int id, String name, Message message) {
		_id = id;
		_name = name;
		// This constructor registers every id, including -9999.
		s_formatsById.put(new Integer(id), this);
	}

	public int intValue() {
		return _id;
	}

	public String getName() {
		return _name;
	}

	public static Format decode(int id) {
		return decode(id, -1);
	}
	
	/**
	 * A precision of -1 means none. Example: decode(id, 2), where id is registered to a
	 * NumberWithSeparatorFormat that is not a CurrencyFormat, returns getNumberFormatter(2). A
	 * currency id ignores the precision.
	 */
	public static Format decode(int id, int precision) {
		Format formatType = s_formatsById.get(new Integer(id));
		if (formatType == null) {
			// An unknown id throws rather than returning null.
			throw new RMRuntimeException("Unknown format type: " + id);
		}
		// use a precision-specific number format when a precision is given
		if (!(formatType instanceof CurrencyFormat) && formatType instanceof NumberWithSeparatorFormat  && precision != -1) {
			formatType = Format.getNumberFormatter(precision);
		}
		return formatType;
	}

	public abstract String getFormattedValue(Persistent object, Attribute attribute);

	public abstract String getFormattedValue(Object value);

	public abstract void validateText(String text) throws ValidationException;

	public abstract Object getValue(String text);
	
	/**
	 * The lookup is repeated under the class lock before creating, so concurrent first requests
	 * for one precision store a single instance.
	 */
	public static Format getNumberFormatter(int precision) {
		NumberWithSeparatorFormat format = s_numberFormats.get(new Integer(precision));
		if (format == null) {
			synchronized (Format.class) {
				format = s_numberFormats.get(new Integer(precision));
				if (format == null) {
					format = new NumberWithSeparatorFormat(precision);
					s_numberFormats.put(new Integer(precision), format);
				}
			}
		}
		return format;
	}

	public static Collection<Format> getFormats() {
		// Each call returns a new list sorted by name, so callers can change it without affecting
		// the registry.
		ArrayList<Format> formats = new ArrayList<Format>(s_formatsById.values());
		Collections.sort(formats);
		return formats;
	}

	public static Collection<Format> getDateTimeFormats() {
		ArrayList<Format> formats = new ArrayList<Format>(s_dateFormats);
		Collections.sort(formats);
		return formats;
	}

	public static Format getFormatByName(String formatName) {
		// A name containing '.' is a precision request: 'Number.2' gives getNumberFormatter(2)
		// whatever comes before the dot. Non-numeric text after the dot throws
		// NumberFormatException.
		int index = formatName.indexOf(".");
		if (index != -1) {
			int precision = Integer.parseInt(formatName.substring(index+1));
			return getNumberFormatter(precision);
		}		
		// Names are matched ignoring case; if nothing matches, the result is null.
		for (Format format : getFormats()) {
			if (format.getName().equalsIgnoreCase(formatName)) {
				return format;
			}
		}
		return null;
	}

	@Override
	public int compareTo(Format that) {
		return this.getName().compareTo(that.getName());
	}
	
	/**
	 * Two formats with the same name are equal even if their ids differ. hashCode also goes by
	 * name, so hash-based lookups by an equal but distinct instance find the same entry.
	 */
	@Override
	public boolean equals(Object o) {
		if (o != null && o instanceof Format) {
			return this.toString().equals(o.toString());
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		String name = toString();
		return name == null ? 0 : name.hashCode();
	}

	@Override
	public String toString() {
		return getName();
	}
	
	private Object writeReplace() throws ObjectStreamException{
		// Only the id is written. On reading, decode maps it back to the registered instance, and
		// an id not registered there, such as -9999, makes decode throw.
		return new SerializedFormat(_id);
	}
	
	private static class SerializedFormat implements Serializable{
		private int _id;
		
		private SerializedFormat(int id){
			_id = id;
		}
		
		private Object readResolve() throws ObjectStreamException{
			return Format.decode(_id);
		}
	}

	public static Message getFormatLabelsByFormat(Format format) {
		Message msg = s_formatLabelsByFormat.get(format);
		// Precision formatters are not in the label map, so they get the generic separator label.
		if (msg == null && format instanceof NumberWithSeparatorFormat) {
			return MessageAdministration.NUMBER_WITH_SEPARATOR;
		}
		return msg;
	}

	/** Set the specific operators for which validation should be skipped.  Any other operator using this format is subject to validation */
	public void setSkipValidation(Operator... operators) {
		// Each call replaces the previous set. Calling with no operators leaves an empty list,
		// which still validates every operator.
		if (_skipValidationOnOperators == null) {
			_skipValidationOnOperators = new ArrayList<Operator>(20);
		} else {
			_skipValidationOnOperators.clear();
		}
		for (Operator operator : operators) {
			_skipValidationOnOperators.add(operator);
		}
	}

	/** Operators specified for skipping validation */
	public ArrayList<Operator> getSkipValidation() {
		// This is the live list, and it is null until setSkipValidation has been called.
		return _skipValidationOnOperators;
	}

	/**
	 * Registered formats are shared constants, so this setting applies to every user of the same
	 * instance.
	 */
	private ArrayList<Operator> _skipValidationOnOperators;

	/** Returns true if validation should be done based on operator configuration */
	public boolean shouldValidate(Operator operator) {
		// A null list means no operator is skipped.
		return _skipValidationOnOperators != null ? !_skipValidationOnOperators.contains(operator) : true;
	}
}

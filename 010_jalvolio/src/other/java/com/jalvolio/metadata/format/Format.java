package com.jalvolio.metadata.format;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.DateResolution;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;

/**
 * <p>
 * Represents the display characteristics of an attribute value.  <code>Format</code>s are a
 * finite list that represent the way a value should be displayed to the user. This class augments
 * the Type system by allowing values to be localized in a generic fashion. For example, knowing a
 * value is a CurrencyType is not enough because each CurrencyType may have different requirements
 * for their display and validation. However, a single Format can format any currency.
 * </p>
 * <p>
 * {@link com.jalvolio.metadata.Type} are intended to be <i>programmatic</i> while
 * {@link Format} are <i>cosmetic</i>.
 * </p>
 * 
 *
 */
public abstract class Format implements Comparable<Format>, Serializable
{
	/**
	 * Declared before the constants so the map exists when each constructor registers itself;
	 * moving it lower would cause a NullPointerException during class initialization.
	 */
	private static final HashMap<Integer, Format> s_formatsById = new HashMap<Integer, Format>();
    
	public static final Format NONE = new NoFormat();

    public static final Format CURRENCY = new CurrencyFormat();

    public static final Format DATE = new DateFormat();

	public static final Format DATE_WITH_TIME = new DateWithTimeFormat();

    public static final Format DAY = new DateFormat(DateResolution.DAY, "Day");
    
    public static final Format EXPRESSION = new ExpressionFormat();
    
	public static final Format EMAIL_ADDRESS = new EmailAddressFormat();
	
    public static final Format IP_ADDRESS = new IPAddressFormat();

    public static final Format MONTH = new DateFormat(DateResolution.MONTH, "Month");
    
    public static final Format MONTH_YEAR = new MonthYearFormat();
    
    public static final Format NUMBER = new NumberFormat();
    
	public static final Format PERCENTAGE = new PercentageFormat();
    
	public static final PhoneNumberFormat PHONE_NUMBER = new PhoneNumberFormat();
    
	public static final Format POSTAL_CODE = new PostalCodeFormat();
    
	public static final Format POSTAL_CODE_PLUS_FOUR = new PostalCodePlusFourFormat();
    
    public static final Format QUARTER = new DateFormat(DateResolution.QUARTER, "Quarter");
    
	public static final Format SOCIAL_SECURITY_NUMBER = new SocialSecurityNumberFormat();
    
	public static final Format TIME = new TimeFormat();
    
    public static final Format YEAR = new DateFormat(DateResolution.YEAR, "Year");

    private static final HashMap<Integer, NumberWithSeparatorFormat> s_numberFormats = new HashMap<Integer, NumberWithSeparatorFormat>();

    private int _id;
    private String _name;
    
    // the operators for which validation of this format is skipped
    private ArrayList<Operator> _skipValidationOnOperators;

	static
	{
		// NONE is registered again under 120, whatever id its own constructor gave it.
		s_formatsById.put(120, NONE);
	}
    
    protected Format(int id, String name)
    {
        _id = id;
        _name = name;
        // The last format built with a given id replaces any earlier one in the map.
        s_formatsById.put(new Integer(_id), this);
    }
    
    public int intValue()
    {
        return _id;
    }
    
    public String getName()
    {
        return _name;
    }

    public static Format decode(int id)
    {
        return decode(id, -1);
    }
    
    public static Format decode(int id, int precision)
    {
        Format formatType = s_formatsById.get(new Integer(id));
        if (formatType == null)
        {
            throw new RMRuntimeException("Unknown format type: " + id); //$NON-NLS-1$
        }
            
        // A precision applies only to number formats other than currency, and -1 means none; for
        // example decode(id, 3) returns the shared three-decimal formatter.
        if (!(formatType instanceof CurrencyFormat) && (formatType instanceof NumberWithSeparatorFormat) && precision != -1)
        {
            // if they specify format type NumberWithSeparatorFormat, then take the precision from argument
            formatType = getNumberFormatter(precision);
        }
        return formatType;
    }

    /**
     * Formats the value for the given {@link Persistent} data object and {@link Attribute}.
     * 
     * @param object the object containing the data value
     * @param attribute the attribute whose value will be formatted
     * @return presentation form of the value
     */
    public abstract String getFormattedValue(Persistent object, Attribute attribute);
    
    /**
     * Formats the given data value.
     * 
     * @param value the data value
     * @return presentation form of the value
     */
    public abstract String getFormattedValue(Object value);
    
    /**
     * Validates a given report value for the {@link Format}.
     * 
     * @param text the value to validate
     * @throws ValidationException if the value is invalid
     */
    public abstract void validateText(String text) throws ValidationException;
    
    /**
     * Create the real object value for the given text value.
     * 
     * @param text the text value to be turned into the object value
     * @return the value
     */
    public abstract Object getValue(String text);
    
    /**
     * Returns the format representing a number with the specified precision.
     * 
     * @param precision maximum number of decimal places to be displayed
     * @return format to display a number with the specified precision
     */
    public static Format getNumberFormatter(int precision)
    {
		// The first read happens outside the lock on a plain HashMap; the check is repeated under
		// the lock so each precision is created only once.
		NumberWithSeparatorFormat format = s_numberFormats.get(new Integer(precision));
		if (format == null)
		{
			synchronized (Format.class)
            {
				format = s_numberFormats.get(new Integer(precision));
				if (format == null)
				{
					format = new NumberWithSeparatorFormat(precision);
					s_numberFormats.put(new Integer(precision), format);
				}
            }
		}
		return format;
    }
    
    /**
     * @return the available formats for the system
     */
	public static Collection<Format> getFormats()
	{
	    // The precision formatters are created without an id and kept in a separate map, so they
	    // are not listed here; the list is sorted by name.
	    ArrayList<Format> formats = new ArrayList<Format>(s_formatsById.values());
	    Collections.sort(formats);
	    return formats;
	}
	
    /**
     * Returns the format for the given name.
     * 
     * @param formatName the name of the format to be returned
     * @return the format for the given name
     */
	public static Format getFormatByName(String formatName)
	{
		// A name containing a dot, such as "Number.2", picks a precision formatter from the digits
		// after the dot; a non-numeric suffix throws NumberFormatException.
		int index = formatName.indexOf("."); //$NON-NLS-1$
		if (index != -1)
		{
			final int precision = Integer.parseInt(formatName.substring(index+1));
	        return getNumberFormatter(precision);
		}
		
        for (Format format : getFormats())
        {
            if (format.getName().equalsIgnoreCase(formatName))
            {
                return format;
            }
        }
        
        return null;
	}

    public int compareTo(Format that)
    {
        return this.getName().compareTo(that.getName());
    }

    /**
     * Equality goes by name, so two formats with different ids but the same name are equal.
     */
    public boolean equals(Object o)
    {
        if (o == null || !(o instanceof Format))
        {
            return false;
        }
        return toString().equals(o.toString());
    }
    
    public String toString()
    {
        return this.getName();
    }

	/**
	 * Only the id is written; on reading, the registered format is returned, so a precision
	 * formatter does not keep its own precision.
	 */
	private Object writeReplace() throws ObjectStreamException
	{
	    return new SerializedFormat(_id);
	}

	private static class SerializedFormat implements Serializable
	{
	    private int _id;
	    private SerializedFormat(int id)
	    {
	        _id = id;
	    }
	    private Object readResolve() throws ObjectStreamException
	    {
	        return Format.decode(_id);
	    }
	}


	/**
	 * Sets the operators for which validation of this {@link Format}
	 * should be skipped.
	 * @param operators the operators for which validation of this format should be skipped.
	 */
	public void setSkipValidation(Operator... operators)
	{
		if (_skipValidationOnOperators == null)
		{
			_skipValidationOnOperators = new ArrayList<Operator>(20);
		} else
		{
			_skipValidationOnOperators.clear();
		}
		
		for (Operator operator : operators)
		{
			_skipValidationOnOperators.add(operator);
		}
	}
	
	public ArrayList<Operator> getSkipValidation()
	{
		return _skipValidationOnOperators;
	}
	
	/**
	 * When no list is set, every operator is validated.
	 */
	public boolean shouldValidate(Operator operator)
	{
		return (_skipValidationOnOperators != null) ? !_skipValidationOnOperators.contains(operator) : true;
	}
}

package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;

import java.io.Serializable;

/**
 * Represents a valid value as defined in the ADF for a {@link SimpleAttribute}. Each value as the
 * types value and a plain text string display value. Users will be shown the display value so that
 * the underlying value can be protected from user changes.
 * 
 *
 */
public class ValidationValue implements Comparable<ValidationValue>, Serializable
{
	private Object _value;
	private Message _displayValue;
	
	public ValidationValue(String value, Message displayValue)
	{
		this(null, value, displayValue);
	}
	
	public ValidationValue(Type type, Object value, Message displayValue)
	{
		_value = getTypeValue(type, value);
		_displayValue = displayValue;
	}

	/**
	 * Without a type the value is kept as its string; String, Double, Integer and Boolean types
	 * convert from the value's text, and every other type keeps the string form. A null value
	 * throws NullPointerException.
	 */
	public Object getTypeValue(Type type, Object value)
	{
		if (type == null)
		{
			return value.toString();
		}
		if (type.getClassName().equals(String.class.getName()))
		{
			return value;
		}
		if (type.getClassName().equals(Double.class.getName()))
		{
			return Double.valueOf(value.toString());
		}
		if (type.getClassName().equals(Integer.class.getName()))
		{
			return Integer.valueOf(value.toString());
		}
		if (type.getClassName().equals(Boolean.class.getName()))
		{
			// Boolean.valueOf yields true only for "true" ignoring case.
			return Boolean.valueOf(value.toString());
		}		
		return value.toString();
	}
	
	/**
	 * 
	 * @return the value to be stored in the ORM
	 */
	public Object getValue()
	{
		return _value;
	}
	
	/**
	 * 
	 * @return a common type used to compare the values
	 */
	public String getStringValue()
	{
		return _value.toString();
	}
	
	public Message getDisplayValue()
	{
		return _displayValue;
	}
	
	/**
	 * Equality compares the "value=display" string, so a Double 1.0 and the string "1.0" with the
	 * same display are equal.
	 */
	@Override
	public boolean equals(Object o)
	{
		if (o == null || !(o instanceof ValidationValue))
		{
			return false;
		}
		return toString().equals(o.toString());
	}
	
	/**
	 * Ordering uses only the display value, so it can rank two values as equal while equals says
	 * they differ.
	 */
	public int compareTo(ValidationValue that)
	{
		return getDisplayValue().compareTo(that.getDisplayValue());
	}
	
	public String toString()
	{
		return getValue() + "=" + getDisplayValue(); //$NON-NLS-1$
	}
}

/*
 * Registers an "Expression" format under id 35 that can be looked up by id or name, but whose
 * formatting, parsing and validation throw UnsupportedOperationException.
 */
package com.jalvolio.metadata.format;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;

class ExpressionFormat extends Format
{
	ExpressionFormat()
	{
		super(35, "Expression");
	}

	/**
	 * This also throws, through the single-value overload.
	 */
	public String getFormattedValue(Persistent object, Attribute attribute)
	{		
		return getFormattedValue(object.getValue(attribute));		
	}
	
	public String getFormattedValue(Object value)
	{
		throw new UnsupportedOperationException();
	}
	
	public Object getValue(String text)
	{
		throw new UnsupportedOperationException();
	}

	public void validateText(String text) throws ValidationException
	{
		throw new UnsupportedOperationException();
	}

}

/*
 * Maps booleans to a character column, storing capitalized "True" and "False" strings.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with True/False representations.
 */
public class TrueFalseType2
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "True";
	}

	protected final String getFalseString()
	{
		return "False";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "True_False";
	}
}

/*
 * Maps booleans to a character column, storing capitalized "Yes" and "No" strings.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with Yes/No representations.
 */
public class YesNoType2
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "Yes";
	}

	protected final String getFalseString()
	{
		return "No";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "Yes_No";
	}
}

/*
 * Maps booleans to a character column, storing the upper-case strings "YES" and "NO".
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with YES/NO representations.
 */
public class YesNoType3
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "YES";
	}

	protected final String getFalseString()
	{
		return "NO";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "YES_NO";
	}
}

/*
 * Maps booleans to a character column, storing the upper-case strings "TRUE" and "FALSE".
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with TRUE/FALSE representations.
 */
public class TrueFalseType3
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "TRUE";
	}

	protected final String getFalseString()
	{
		return "FALSE";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "TRUE_FALSE";
	}
}

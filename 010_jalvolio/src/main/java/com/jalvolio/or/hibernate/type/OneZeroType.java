/*
 * Maps booleans to a character column, storing "1" for true and "0" for false.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with 1/0 representations.
 */
public class OneZeroType
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "1";
	}

	protected final String getFalseString()
	{
		return "0";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "1_0";
	}
}

/*
 * Maps booleans to a character column, storing "yes" for true and "no" for false.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with yes/no representations.
 */
public class YesNoType1
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "yes";
	}

	protected final String getFalseString()
	{
		return "no";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "yes_no";
	}
}

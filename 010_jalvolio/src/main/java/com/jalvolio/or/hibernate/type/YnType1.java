/*
 * Maps booleans to a character column, storing "y" for true and "n" for false.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with y/n representations.
 */
public class YnType1
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "y";
	}

	protected final String getFalseString()
	{
		return "n";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "y_n";
	}
}

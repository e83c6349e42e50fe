/*
 * Maps booleans to a character column, storing "t" for true and "f" for false.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with t/f representations.
 */
public class TfType1
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "t";
	}

	protected final String getFalseString()
	{
		return "f";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "t_f";
	}
}

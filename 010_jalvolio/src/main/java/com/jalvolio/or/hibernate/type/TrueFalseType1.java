/*
 * Maps booleans to a character column, storing "true" for true and "false" for false.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with true/false representations.
 */
public class TrueFalseType1
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "true";
	}

	protected final String getFalseString()
	{
		return "false";
	}

	/**
	 * Name joins both stored strings with an underscore.
	 */
	public String getName()
	{
		return "true_false";
	}
}

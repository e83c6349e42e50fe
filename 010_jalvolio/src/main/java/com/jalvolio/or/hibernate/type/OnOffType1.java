/*
 * Maps booleans to a character column through Hibernate, storing "on" for true and "off" for
 * false.
 */
package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with on/off representations.
 */
public class OnOffType1
extends CharBooleanType
{
	protected final String getTrueString()
	{
		return "on";
	}

	protected final String getFalseString()
	{
		return "off";
	}

	/**
	 * Type name reported to Hibernate.
	 */
	public String getName()
	{
		return "On_Off";
	}
}

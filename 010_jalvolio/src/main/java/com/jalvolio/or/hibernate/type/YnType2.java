package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with Y/N representations.
 */
public class YnType2
extends CharBooleanType
{
	/**
	 * Uppercase single characters. The case must match the stored data exactly.
	 */
	protected final String getTrueString()
	{
		return "Y";
	}

	protected final String getFalseString()
	{
		return "N";
	}

	/**
	 * The name this type reports to Hibernate; the T/F variant reports "T_F".
	 */
	public String getName()
	{
		return "Y_N";
	}
}

package com.jalvolio.or.hibernate.type;

import org.hibernate.type.CharBooleanType;

/**
 * A boolean type with T/F representations.
 */
public class TfType2
extends CharBooleanType
{
	/**
	 * Uppercase single characters. Other variants use different case.
	 */
	protected final String getTrueString()
	{
		return "T";
	}

	protected final String getFalseString()
	{
		return "F";
	}

	/**
	 * The name this type reports to Hibernate; the Y/N variant reports "Y_N".
	 */
	public String getName()
	{
		return "T_F";
	}
}

package com.jalvolio.userdata;

import java.util.HashMap;

/**
 * The data a {@link UserDataProvider} holds for one user, as named string attributes.
 */
public class UserData
{
	private HashMap<String, String> _attributes = new HashMap<String, String>();

	/**
	 * @return the value of the attribute, or null if the user has none
	 */
	public String getAttribute(String name)
	{
		return _attributes.get(name);
	}

	/**
	 * Setting a name again replaces its value; a null value reads back the same as no attribute.
	 */
	public void setAttribute(String name, String value)
	{
		_attributes.put(name, value);
	}
}

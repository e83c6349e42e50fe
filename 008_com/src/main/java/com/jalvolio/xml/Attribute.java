package com.jalvolio.xml;

import org.w3c.dom.Node;

/**
 * A name and value pair of an {@link Element}, with readers that convert the value.
 */
public class Attribute
{
	/**
	 * The owning element passed to the constructors is not kept; only the name and value are
	 * stored.
	 */
	private final String _name;
	private String _value;

	/**
	 * @param element the element the attribute belongs to
	 */
	Attribute(Element element, String name, String value)
	{
		_name = name;
		_value = value;
	}

	/**
	 * Takes name and value from a DOM attribute node.
	 */
	Attribute(Element element, Node node)
	{
		this(element, node.getNodeName(), node.getNodeValue());
	}

	public String getName()
	{
		return _name;
	}

	public String getValue()
	{
		return _value;
	}

	/**
	 * @throws NumberFormatException if the value is not an int
	 */
	public int getInt()
	{
		// The value is trimmed first, so " 42 " reads as 42; a null value throws
		// NullPointerException, not NumberFormatException.
		return Integer.parseInt(_value.trim());
	}

	/**
	 * @throws NumberFormatException if the value is not a long
	 */
	public long getLong()
	{
		return Long.parseLong(_value.trim());
	}

	/**
	 * @throws NumberFormatException if the value is not a number
	 */
	public double getDouble()
	{
		return Double.parseDouble(_value.trim());
	}

	/**
	 * @return true if the value is "true", ignoring case
	 */
	public boolean getBoolean()
	{
		// Never throws on text: any value other than "true" in some case, such as "yes" or "1",
		// gives false.
		return Boolean.parseBoolean(_value.trim());
	}

	/**
	 * Replaces every occurrence of a text in the value.
	 */
	void replace(String replace, String with)
	{
		// A null value is left null.
		if (_value != null)
			_value = _value.replace(replace, with);
	}

	@Override
	public String toString()
	{
		return _name + "=" + _value;
	}
}

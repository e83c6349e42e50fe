package com.jalvolio.bpm;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.xml.Element;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Holds a value of a business process (a variable's value, a step parameter) so that it can be
 * serialized with the process data and written to and read from the process XML. A business
 * object is held by reference, its class name and primary key, and is loaded again when it is
 * asked for after the value was serialized; any other value is held as it is.
 */
public class SerializableValue implements Serializable
{
	private static final long serialVersionUID = -3208735226437196402L;

	/**
	 * Set when the value is a business object: the class name of its definition.
	 */
	private String _className;

	/**
	 * The primary key of the business object, or the value itself.
	 */
	private Serializable _value;

	/**
	 * The business object while it is at hand; not serialized.
	 */
	private transient Persistent _object;

	/**
	 * A value set only in memory; not serialized.
	 */
	private transient Object _transient;

	/**
	 * Constructs an empty (null) value.
	 */
	public SerializableValue()
	{
	}

	/**
	 * Constructs a value from the element {@link #createElement()} wrote.
	 */
	public SerializableValue(Element element)
	{
		// className is checked first. An element with neither attribute, as written for null,
		// leaves the value null.
		if (element.hasAttribute("className"))
		{
			_className = element.getAttribute("className").getValue();
			// The key is read back as a String, whatever its type was; a key 42 comes back as
			// "42".
			_value = element.getAttribute("key").getValue();
		}
		else if (element.hasAttribute("class"))
		{
			// A missing text is read as an empty string, so an empty String value reads back as
			// itself.
			_value = toValue(element.getAttribute("class").getValue(), element.getText() == null ? "" : element.getText());
		}
	}

	/**
	 * Sets the value: a business object, null, or any other serializable object.
	 */
	public void set(Object value)
	{
		set(value, true);
	}

	/**
	 * Sets the value, optionally only in memory.
	 * 
	 * @param value the value
	 * @param keep false to hold the value only until this value is serialized: a business
	 *            object is then not held by its key, which it may not have yet
	 */
	public void set(Object value, boolean keep)
	{
		// An in-memory value is held alone and every kept field is cleared, so once serialized
		// this value reads as null.
		if (!keep)
		{
			_className = null;
			_value = null;
			_object = null;
			_transient = value;
			return;
		}
		// The in-memory value is cleared first, since get() returns it before anything else.
		_transient = null;
		_object = null;
		_className = null;
		if (value instanceof Persistent)
		{
			Persistent object = (Persistent) value;
			_object = object;
			_className = object.getDefinition().getClassName();
			// An object not saved yet may have no key, and after serialization get() then returns
			// null for it.
			_value = object.getPrimaryKey();
		}
		else if (value == null || value instanceof Serializable)
		{
			_value = (Serializable) value;
		}
		else
		{
			throw new RMRuntimeException("Can't hold a value of " + value.getClass().getName() + ", it is not serializable!");
		}
	}

	/**
	 * @return the value; a business object is loaded by its key if it is not at hand
	 * @throws RMException if the business object can't be found
	 */
	public Object get() throws RMException
	{
		if (_transient != null)
		{
			return _transient;
		}
		if (_className == null)
		{
			return _value;
		}
		// Loaded at most once and then held; a null key gives null.
		if (_object == null && _value != null)
		{
			_object = BusinessObjectDefinition.getInstance(_className).findByKey(_value, false, true);
		}
		return _object;
	}

	/**
	 * Writes the value as an element named "value": a business object as attributes
	 * <code>className</code> and <code>key</code>, another value as attribute <code>class</code>
	 * (its Java class: String, Boolean, Integer, Long, Double, BigDecimal or Date) and its text,
	 * null as an element without attributes.
	 */
	public Element createElement()
	{
		Element element = new Element("value");
		if (_className != null)
		{
			element.setAttribute("className", _className);
			element.setAttribute("key", _value == null ? null : _value.toString());
		}
		else if (_value != null)
		{
			// Only the types toValue can read back are written, so every element written here can
			// be read again.
			if (!(_value instanceof String || _value instanceof Boolean || _value instanceof Integer || _value instanceof Long
				|| _value instanceof Double || _value instanceof BigDecimal || _value instanceof Date))
			{
				throw new RMRuntimeException("Can't write a value of " + _value.getClass().getName() + "!");
			}
			if (_value instanceof Date)
			{
				// The class name is fixed to Date, so a subclass of Date is read back as a plain
				// Date.
				element.setAttribute("class", Date.class.getName());
				// Written as milliseconds since the epoch; the epoch itself is written as "0".
				element.setText(Long.toString(((Date) _value).getTime()));
			}
			else
			{
				element.setAttribute("class", _value.getClass().getName());
				element.setText(_value);
			}
		}
		return element;
	}

	/**
	 * Reads back a value written by {@link #createElement()}.
	 */
	private static Serializable toValue(String className, String text)
	{
		if (String.class.getName().equals(className))
			return text;
		if (Boolean.class.getName().equals(className))
			return Boolean.valueOf(text);
		if (Integer.class.getName().equals(className))
			return Integer.valueOf(text);
		if (Long.class.getName().equals(className))
			return Long.valueOf(text);
		if (Double.class.getName().equals(className))
			return Double.valueOf(text);
		if (BigDecimal.class.getName().equals(className))
			return new BigDecimal(text);
		if (Date.class.getName().equals(className))
			return new Date(Long.parseLong(text));
		throw new RMRuntimeException("Can't read a value of " + className + "!");
	}

	/**
	 * @return the value as text: the key of a business object, "null" for null
	 */
	@Override
	public String toString()
	{
		// A value held only in memory shows as "null", as _value is then cleared.
		return String.valueOf(_value);
	}
}

/*
 * Describes a type an attribute can reference by Java class name, keeping the class name and
 * display name as configurable properties under "businessObject". The Class and its public String
 * constructor are loaded lazily and cached. validateText and toValue use that constructor to check
 * or build values from text, and toValue has direct parsing for the Integer, Long, Double, Boolean
 * and Date SimpleType constants. createType picks a plain Type or a BusinessObjectDefinition, and
 * serialization writes only the class name, resolving back through MetadataManager.
 */
package com.jalvolio.metadata;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Calendar;
import java.util.Collection;

/**
 * The base class for describing types that can be referenced by any {@link Attribute}. A
 * {@link SimpleType} is a standard Java type. {@link BusinessObjectDefinition} includes
 * {@link Attribute}s and thus can be further described for a report.
 * 
 *
 */
public class Type extends ConfigurableObject implements Serializable
{
	public static final ConfigurableProperty CLASS_NAME = new StringProperty("businessObject", "className"); //$NON-NLS-1$ //$NON-NLS-2$
	public static final ConfigurableProperty NAME = new MessageProperty("businessObject", "name"); //$NON-NLS-1$ //$NON-NLS-2$

	private com.jalvolio.adf.Type _type;
	private String _className;
	private String _simpleName;
	private Class _javaClass;
	private Constructor _oneArgConstructor;
	private boolean _validBPMVariableType;

	public Type(com.jalvolio.adf.Type type)
	{
		super("businessObject", ClassUtil.getSimpleName(type.getClassName()).toString()); //$NON-NLS-1$
		_type = type;
		_simpleName = ClassUtil.getSimpleName(type.getClassName()).toString();
		setClassName(type.getClassName());
		// The display name comes from the ADF type's name; the protected constructor instead
		// builds a label from the simple class name.
		setName(new Message(_type.getName()));
		setBase(true);
	}
	
	protected Type(String className)
	{
		super("businessObject", ClassUtil.getSimpleName(className).toString()); //$NON-NLS-1$
		_simpleName = ClassUtil.getSimpleName(className).toString();
		setClassName(className);
		setName(StringUtil.createLabel(new Message(_simpleName)));
		setBase(true);
	}
	
	public String getClassName()
	{
		return _className;
	}
	
	protected void setClassName(String className)
	{
		// Clearing the cached class and constructor makes getJavaClass and getOneArgConstructor
		// load them again for the new name.
		_className = className;
		_javaClass = null;
		_oneArgConstructor = null;
		setString(CLASS_NAME, className);
	}
	
	public String getSimpleName()
	{
		return _simpleName;
	}
	
	public Message getName()
	{
		return getMessage(NAME);
	}
	
	public void setName(Message name)
	{
		setMessage(NAME, name);
	}
	
	public Class<?> getJavaClass()
	{
		// Double-checked locking on Type.class loads the class once; any failure, including an
		// unknown class name, is rethrown as an unchecked RuntimeException wrapping the cause.
		if (_javaClass == null)
		{
			synchronized (Type.class)
			{
				if (_javaClass == null)
				{
					try
					{
						_javaClass = Class.forName(getClassName());
					} catch (Throwable e)
					{
						throw new RuntimeException(e);
					}
				}
			}
		}
		return _javaClass;
	}
	
	private Constructor getOneArgConstructor()
	{
		// Looks up a public constructor taking one String; if there is none, or access is denied,
		// an RMRuntimeException is thrown.
		if (_oneArgConstructor == null)
		{
			Class[] parameterTypes = new Class[1];
			parameterTypes[0] = String.class;
			try
			{
				_oneArgConstructor = getJavaClass().getConstructor(parameterTypes);
			} catch (SecurityException e)
			{
				throw new RMRuntimeException(e);
			} catch (NoSuchMethodException e)
			{
				throw new RMRuntimeException(e);
			}
		}
		return _oneArgConstructor;
	}
	
	public void validateText(String text) throws ValidationException
	{
		String[] args = new String[] { text };
		try
		{
			// Text is valid only when the String constructor accepts it; an exception thrown
			// inside the constructor arrives as InvocationTargetException and becomes a
			// ValidationException.
			getOneArgConstructor().newInstance((Object[]) args);
			return;
		} catch (InstantiationException e)
		{
			throw new ValidationException(e);
		} catch (IllegalAccessException e)
		{
			throw new ValidationException(e);
		} catch (IllegalArgumentException e)
		{
			throw new ValidationException(e);
		} catch (InvocationTargetException e)
		{
			throw new ValidationException(e);
		}
	}
	
	public Object toValue(Object value)
	{
		if (value == null)
		{
			return null;
		}
		// A value that is already of this class, or of a subclass, is returned unchanged.
		if (getJavaClass().isAssignableFrom(value.getClass()))
		{
			return value;
		}
		
		String stringValue = value.toString().trim();
		
		// Integral types drop any fractional part of the text
		if (getClassName().equals(Integer.class.getName()) || getClassName().equals(Long.class.getName()))
		{
			// convert only if pattern exists
		    if (stringValue.indexOf(".") != -1)
			{
				// Cuts everything from the last dot, so "42.9" becomes "42". This runs before the
				// empty check, so ".5" becomes empty and yields null.
				stringValue = stringValue.substring(0, stringValue.lastIndexOf("."));
			}
		}

		// do not allow for empty String to be converted, return null
		if (stringValue.length() == 0)
		{
			return null;
		}
		
		// Identity checks against the SimpleType constants pick a parser; malformed numeric text
		// throws NumberFormatException here.
		if (this == SimpleType.INTEGER)
		{
			return Integer.parseInt(stringValue);		
		}
		else if (this == SimpleType.LONG)
		{
			return Long.parseLong(stringValue);			
		}
		else if (this == SimpleType.DOUBLE)
		{
			return Double.parseDouble(stringValue);		
		}
		else if (this == SimpleType.BOOLEAN)
		{
			// Only "true", in any case, gives true; "yes" or "1" gives false.
			if (stringValue.equalsIgnoreCase("true"))  //$NON-NLS-1$
			{
				return true;
			}
			return false;
		}
		else if (this == SimpleType.DATE)
		{
			// Numeric text is taken as epoch milliseconds; otherwise the parse failure is
			// swallowed and the String constructor below is tried.
			try
			{
				// if a number convert from a long (assume time in ms)
				Long ms = Long.parseLong(stringValue);
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(ms);
				return cal.getTime();
			}
			catch (Throwable t)
			{
				// don't blow up here we will assume something is supposed to have been converted by 
				// the call to a constructor
			}
		}
		
		// For other classes assume a constructor taking a single String exists
		String[] args = new String[] { stringValue };
		try
		{
			// Reached for every other class and for non-numeric Date text; constructor failures
			// become RMRuntimeException, not ValidationException as in validateText.
			return getOneArgConstructor().newInstance((Object[]) args);
		} catch (InstantiationException e)
		{
			throw new RMRuntimeException(e);
		} catch (IllegalAccessException e)
		{
			throw new RMRuntimeException(e);
		} catch (IllegalArgumentException e)
		{
			throw new RMRuntimeException(e);
		} catch (InvocationTargetException e)
		{
			throw new RMRuntimeException(e);
		}
	}
	
	public static Type createType(String className)
	{
		Class c = null;
		try
		{
			c = Class.forName(className);
		} catch (ClassNotFoundException e)
		{
			throw new RMRuntimeException(e);
		}
		
		// Collections and any class in a java.* package get a plain Type; every other class
		// becomes a BusinessObjectDefinition. An unknown class name throws RMRuntimeException.
		if ( Collection.class.isAssignableFrom(c) || className.startsWith("java."))  //$NON-NLS-1$
		{
			return new Type(className);
		}
		return new BusinessObjectDefinition<>(className);
	}
	
	public String toString()
	{
		return getName().toString();
	}

	/**
	 * Only the class name is written to the stream, not the cached class, constructor or
	 * properties.
	 */
	private Object writeReplace() throws ObjectStreamException
	{
		return new SerializedType(_className);
	}

	private static class SerializedType implements Serializable
	{
		private String _className;
		private SerializedType(String className)
		{
			_className = className;
		}
		private Object readResolve() throws ObjectStreamException
		{
			// Replaces the deserialized stub with the type MetadataManager returns for that class
			// name.
			return MetadataManager.getInstance().getType(_className);
		}
	}

	public void setValidBPMVariableType(boolean validBPMVariableType)
	{
		_validBPMVariableType = validBPMVariableType;
	}
	
	public boolean isValidBPMVariableType()
	{
		return _validBPMVariableType;
	}
}

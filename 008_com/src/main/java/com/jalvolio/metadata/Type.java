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
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;

/**
 * <p/>
 * The Type class defines how to interpret characters within attribute
 * Strings. Concrete subclasses implement behavior for specific data types.
 *
 */
public class Type extends ConfigurableObject implements Serializable
{

	public static final ConfigurableProperty CLASS_NAME = new StringProperty("businessObject", "className");
	public static final ConfigurableProperty NAME = new MessageProperty("businessObject", "name");

	private com.jalvolio.adf.Type _type;
	private String _className;
	/**
	 * Both caches are cleared in setClassName, so a class-name change forces the class and the
	 * constructor to be looked up again.
	 */
	private String _simpleName; // cached simple class name
	private Class _javaClass; // cached
	
	/**
	 * Used to determine if instance object can be used to define a Business Process Modeling (BPM) Variable. 
	 */
    private boolean _validBPMVariableType;

	/**
	 * Constructs a Type based on the specified data object
	 * definition
	 *
	 * @param type <tt>com.jalvolio.adf.Type</tt> data object definition
	 **/
	public Type(com.jalvolio.adf.Type type)
	{
		super("businessObject", ClassUtil.getSimpleName(type.getClassName()).toString());

		_type = type;
		_simpleName = ClassUtil.getSimpleName(type.getClassName()).toString();
		setClassName(type.getClassName());
		setName(new Message(_type.getName()));
		setBase(true);
	}

	/**
	 * Constructs a Type for the specified Java class
	 *
	 * @param className Java class name
	 **/
	protected Type(String className)
	{
		super("businessObject", ClassUtil.getSimpleName(className).toString());

		_simpleName = ClassUtil.getSimpleName(className).toString();
		setClassName(className);
		setName(StringUtil.createLabel(new Message(_simpleName)));

		setBase(true);	
		
	}


	//-----------------------------------------------------------------
	// FEATURE PROPERTIES
	//-----------------------------------------------------------------

	/**
	 * Returns the name of the Java class that this data object implements.
	 *
	 * @return The name of the Java class that this data object implements.
	 */
	public String getClassName()
	{
		return _className;
	}

	protected void setClassName(String className)
	{
		_className = className;
		_javaClass = null;
		_oneArgConstructor = null;
		setString(CLASS_NAME, className);
	}
	
	public String getSimpleName()
	{
		return _simpleName;
	}

	/**
	 * Returns the name of this type presented in a user friendly way
	 *
	 * @return The name of this type presented in a user friendly way
	 */
	public Message getName()
	{
		return getMessage(NAME);
	}

	/**
	 * Sets the user friendly name of this data object
	 *
	 * @param name The user friendly name
	 */
	public void setName(Message name)
	{
		setMessage(NAME, name);
	}


	/**
	 * Returns the Java class that this data object represents
	 *
	 * @return The Java class that this data object represents
	 * @throws RuntimeException if the class cannot be loaded
	 */
	public Class<?> getJavaClass()
	{
		if (_javaClass == null) {
			// Double-checked loading with a class-wide lock; the field is not volatile. Any load
			// failure, even an Error, is rethrown as an unchecked RuntimeException.
			synchronized(Type.class) {
				if (_javaClass == null) {
					try {
						_javaClass = Class.forName(getClassName());
					}
					catch(Throwable e)
					{
						throw new RuntimeException(e);
					}
				}
			}
		}
		return _javaClass;
	}

	private Constructor _oneArgConstructor;
	private Constructor getOneArgConstructor()
	{
		// The cache is filled without locking, so two threads may both look it up; they end up
		// with equivalent constructors.
		if(_oneArgConstructor == null)
		{
			Class[] parameterTypes = new Class[1];
			parameterTypes[0] = String.class;
			try
			{
				// The type's class must have a public constructor taking a single String. Without
				// one, both validateText and the final step of toValue throw RMRuntimeException.
				_oneArgConstructor = getJavaClass().getConstructor(parameterTypes);
			}
			catch (SecurityException e)
			{
				throw new RMRuntimeException(e);
			}
			catch (NoSuchMethodException e)
			{
				throw new RMRuntimeException(e);
			}
		}
		return _oneArgConstructor;
	}

	//-----------------------------------------------------------------
	// DATA VALIDATION
	//-----------------------------------------------------------------

	/**
	 * Validates that the specified text is valid for this data object.
	 * This method is used to validate user input, for example
	 * on web page form fields.
	 *
	 * @param text The text to validate
	 * @throws ValidationException Thrown if the specified text
	 * is not valid
	 */
	public void validateText(String text) throws ValidationException
	{
		// verify we can create an instance of the class with the specified text
		String[] args = { text };
		try {
	        // Validation simply constructs a throwaway instance. Any exception thrown by the
	        // constructor, such as NumberFormatException from Integer(String), reaches the caller
	        // as a ValidationException.
	        getOneArgConstructor().newInstance(args);
        }
        catch (InstantiationException e) {
        	throw new ValidationException(e);
        }
        catch (IllegalAccessException e) {
        	throw new ValidationException(e);
        }
        catch (IllegalArgumentException e) {
        	throw new ValidationException(e);
        }
        catch (InvocationTargetException e) {
        	throw new ValidationException(e);
        }
	}


	/**
	 * Parses the specified text object and returns the corresponding
	 * value.
	 *
	 * @return value The converted attribute value
	 */
	public Object toValue(Object value)
	{	
		if(value == null) {
			return null;
		}	
	
		if(getJavaClass().isAssignableFrom(value.getClass())) {
			return value;
		}
		
		String stringValue = null;
		if(value instanceof Double) {
			// BigDecimal shows the plain decimal value instead of scientific notation, so 1.0E10
			// becomes "10000000000", 12.0 becomes "12" and 0.1 stays "0.1".
			stringValue = BigDecimal.valueOf(((Double)value).doubleValue()).stripTrailingZeros().toPlainString();
		}  else {
			stringValue = value.toString().trim();				
		}
			
		// Integer and Long values must not carry a decimal part
		if ((getClassName().equals(Integer.class.getName()) || getClassName().equals(Long.class.getName()))
			&& stringValue.indexOf(".") != -1) {
			// Everything after the last '.' is cut off without rounding, so "12.9" becomes 12 for
			// Integer. "1.2.3" becomes "1.2", which still fails to parse.
			stringValue = stringValue.substring(0, stringValue.lastIndexOf("."));
		} 

		// An empty or blank string converts to null rather than to a zero or false value.
		if(stringValue.length() == 0) {
			return null;
		}
			
	
		if(this == SimpleType.INTEGER) {
			return Integer.parseInt(stringValue);
		}
		if(this == SimpleType.LONG) { 
			return Long.parseLong(stringValue);
		}
		if(this == SimpleType.DOUBLE) {
			return Double.parseDouble(stringValue);
		}
		if(this == SimpleType.BOOLEAN) {
			// Any text other than "true", in any case, becomes FALSE. For example, "yes" gives
			// FALSE.
			if(stringValue.equalsIgnoreCase("true"))
				return Boolean.TRUE;
			return Boolean.FALSE;
		}
		if(this == SimpleType.DATE) {
			// Accepts either milliseconds or the default Date.toString() format
			try {
				// For DATE, the text is first read as epoch milliseconds, e.g. "0" gives the
				// epoch. If that fails it is parsed in the Date.toString() form. If both fail,
				// control falls through to the String constructor below.
				Long ms = Long.parseLong(stringValue);
				Calendar cal = Calendar.getInstance();
				cal.setTimeInMillis(ms);
				return cal.getTime();
			} catch (Throwable e) {
				try {
					return new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy").parse(stringValue);
				} catch (Throwable e1) {} //Do Nothing
			}
			
		}
        		
		String[] args = { stringValue };
		try {
			return getOneArgConstructor().newInstance(args);
		}
        catch (InstantiationException e) {
        	throw new RMRuntimeException(e);
        }
        catch (IllegalAccessException e) {
        	throw new RMRuntimeException(e);
        }
        catch (IllegalArgumentException e) {
        	throw new RMRuntimeException(e);
        }
        catch (InvocationTargetException e) {
        	throw new RMRuntimeException(e);
        }        
    }


	//-----------------------------------------------------------------
	// STATIC FACTORY
	//-----------------------------------------------------------------

	/**
	 * Factory method for data obect instances
	 *
	 * @param className The className of the RMF Java object
	 * @return The object instance
	 */
	public static Type createType(String className)
	{
		Class c = null;
		try {
			c = Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new RMRuntimeException(e);
		}

		// If a aggregated type, return the type.
		// If a non-aggregated non-java type, return a the type that will look it up dynamically
		// If a non-aggregated java type, return the java type
		if(Collection.class.isAssignableFrom(c) || className.startsWith("java.")) {
			return new Type(className);
		} else {
			return new BusinessObjectDefinition(className);
		}
	}


	/**
	 * Returns formatted String representation of object
	 * 
	 * @return string representation
	 */
	@Override
	public String toString() {
		return getName().toString();
	}

	/**
	 * Replaces this <tt>Type</tt> with a proxy holding only the class name during serialization.
	 * 
	 * @return proxy SerializedType
	 * @throws ObjectStreamException
	 */
    private Object writeReplace() throws ObjectStreamException {
		// Only the class name is serialized. readResolve returns the instance registered in
		// MetadataManager, so all cached state comes from that shared instance.
		return new SerializedType(this._className);
	}

	/**
	 * Proxy object that can be used to swap out when <tt>Type</tt> serialization is performed.
	 *
	 */
	private static class SerializedType implements Serializable {

		private String _className;

		/**
		 * Used when swapping out a <tt>Type</tt> instance. At runtime, the 
		 * <tt>readResolve()</tt> method will be invoked to swap the proxy with a <tt>Type</tt> instance.
		 *
		 * @param className - class name
		 */
		private SerializedType(String className) {
			_className = className;
		}

		/**
		 * Used to swap out a <tt>Type</tt>
		 *
		 * @return Type
		 * @throws ObjectStreamException
		 */
		private Object readResolve() throws ObjectStreamException {
			return MetadataManager.getInstance().getType(_className);
		}

	}

    /**
     * Determines if instance object can be used to define a Business Process Modeling (BPM) Process Variable. 
     *
     * @param validBPMVariableType - true if object is valid for BPM Process Variable
     */    
	public void setValidBPMVariableType(boolean validBPMVariableType) {
		this._validBPMVariableType = validBPMVariableType;
	}

    /**
     * Checks if instance object can be used to define a Business Process Modeling (BPM) Process Variable. 
     *
     * @return true if object is valid for BPM Process Variable
     */        
    public boolean isValidBPMVariableType() {
    	return _validBPMVariableType;
    }
}

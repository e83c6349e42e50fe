package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.ClassUtil;

import java.lang.reflect.Modifier;

/**
 * A class to validate the java code entered through the java utilities adf
 * dialog.
 *
 */
public class UtilityClassImplementationValidator implements ImplementationValidator
{
	/** The class name. */
	private String _className = null;

	/** The utility parent class. */
	private Class _utilityParentClass = null;

	/**
	 * Instantiates a new utility class implementation validator.
	 *
	 * @param className the class name
	 * @param utilityParentClass the utility parent class
	 */
	public UtilityClassImplementationValidator(String className, Class utilityParentClass)
	{
		_className = className;
		_utilityParentClass = utilityParentClass;
	}

	/** {@inheritDoc} */
	@Override
	public Object validate(Configurable configurable, String impl) throws ValidationException
	{
		try {
			// Compiles the submitted source and instantiates it; compile or construction failures
			// arrive as RMException and become validation errors.
			Class c = ClassUtil.createClass(impl);
			Object instance = ClassUtil.newInstance(c);
			// The checks run in order: public class, required parent type, then exact class name.
			if(!Modifier.isPublic(c.getModifiers()))
				throw new ValidationException(Message.IMPLEMENTATION_OBJECT_SHOULD_BE_DECLARED_PUBLIC.args(instance.getClass()));

			if(!_utilityParentClass.isAssignableFrom(instance.getClass()))
				throw new ValidationException(Message.IMPLEMENTATION_OBJECT_SHOULD_EXTEND_COM_JALVOLIO_APP.args(instance.getClass()));

			if(c.getName() != null && !c.getName().equals(_className))
				throw new ValidationException(Message.IMPLEMENTATION_SHOULD_BE_NAMED_AS_OBJECTS.args(instance.getClass(), _className));

			return instance;
		} catch(RMException e) {
			throw new ValidationException(e);
		}
	}
}

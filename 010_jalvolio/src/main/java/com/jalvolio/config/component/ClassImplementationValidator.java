package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.util.ClassUtil;

/**
 * Validates a value as a class and then validates it as a class
 * of a given type.
 */
public class ClassImplementationValidator implements ImplementationValidator {

	/**
	 * Class implementation doesn't conform exception
	 */
	public static final Message IMPLEMENTATION_OBJECT_DOES_NOT_CONFORM = 
		new Message("Implementation ({0}) does not conform to the expected class ({1})!");
	
	private Class _c;
	
	public ClassImplementationValidator(Class c) {
		_c = c;
	}
	
	/**
	 * @see com.jalvolio.config.component.ImplementationValidator#validate(com.jalvolio.config.Configurable, java.lang.String)
	 */
	public Object validate(Configurable configurable, String impl) throws ValidationException {
		try {
			// Instantiation needs a no-argument constructor. Failures from loading or
			// instantiating become ValidationExceptions.
			Class c = ClassUtil.createClass(impl);
			Object instance = ClassUtil.newInstance(c);
			
			// The new instance's class must be the expected type or a subtype of it; the instance
			// itself is returned as the validated value.
			if(!_c.isAssignableFrom(instance.getClass())) {
				throw new ValidationException(IMPLEMENTATION_OBJECT_DOES_NOT_CONFORM.args(instance.getClass(), _c));
			}
			else {
				return instance;
			}
		}
		catch(RMException e) {
			throw new ValidationException(e);
		}
	}

}

/*
 * Checks a toString implementation by running it as a BeanShell script. The script runs against a
 * fresh instance of the business object being configured, bound to the variable object. A script
 * error or a non-String result becomes a ValidationException; otherwise the method returns null.
 */
package com.jalvolio.config.component;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

/**
 * Validates an implementation as a toString() override.
 *
 */
public class ToStringImplementationValidator implements ImplementationValidator
{
	/** {@inheritDoc} */
	@Override
	public Object validate(Configurable configurable, String impl) throws ValidationException
	{

		try {
			BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) configurable;
			Persistent object = bod.newInstance();
			Interpreter i = new Interpreter();
			i.set("object", object);
			Object s = i.eval(impl);
			// A null result passes; only a non-null value of another type is rejected.
			if(s != null && !(s instanceof String))
				throw new ValidationException(Message.CUSTOM_IMPLEMENTATION_SHOULD_RETURN_A_STRING);
		} catch(EvalError e) {
			throw new ValidationException(new Message(e.toString()));
		}
		return null;
	}
}

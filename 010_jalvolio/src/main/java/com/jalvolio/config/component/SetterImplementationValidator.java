/*
 * Checks an attribute's setter script by running it once in a BeanShell interpreter against a
 * fresh instance of the declaring business object, with "value" bound to null. A script error
 * becomes a ValidationException carrying the error text, and success returns null.
 */
package com.jalvolio.config.component;

import bsh.EvalError;
import bsh.Interpreter;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.or.Persistent;

public class SetterImplementationValidator implements ImplementationValidator
{
	public Object validate(Configurable configurable, String impl) throws ValidationException
	{
		try
		{
			// The configurable must be an AttributeDefinition, and only EvalError is turned into a
			// validation failure.
			AttributeDefinition attr = (AttributeDefinition)configurable;
			Persistent object = attr.getDeclaredBy().newInstance();
			
			Interpreter i = new Interpreter();
			i.set("object", object);
			i.set("value", null);
			i.eval(impl);
			
			return null;
		}
		catch(EvalError e)
		{
			throw new ValidationException(new Message(e.toString()));
		}
	}
}

package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;

import java.io.Serializable;

/**
 * <code>ImplementationValidator</code> is an interface for classes that
 * validate BeanShell implementations entered for an
 * <code>ImplementationProperty</code>.
 *
 */

public interface ImplementationValidator
extends Serializable
{
	
	/**
	 * Called to validate a BeanShell implementation.
	 *
	 * @param configurable the <code>Configurable</code> associated with the given code
	 * @param implementation the BeanShell implementation being validated
	 * @return the instance compiled from the implementation
	 */
	
	public Object validate(Configurable configurable, String implementation)
	throws ValidationException;

}

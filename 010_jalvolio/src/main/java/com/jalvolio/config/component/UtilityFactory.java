/*
 * Creates a utility definition named by the factory's ref, copies only the configured modules
 * value into it, and marks it as not allowed.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.util.UtilityDefinition;
import com.jalvolio.config.Configurable;

public class UtilityFactory extends ConfigurableFactory
{
	/**
	 * Instantiates a new utility factory.
	 *
	 * @param ref the ref
	 */
	UtilityFactory(String ref)
	{
		super("utility", ref);
	}

	/** {@inheritDoc} */
	@Override
	public Configurable createInstance(Object parent)
	{
		UtilityDefinition utilityClass = new UtilityDefinition(getRef());
		utilityClass.setValue(UtilityDefinition.MODULES, getValue(UtilityDefinition.MODULES));
		utilityClass.setAllowed(false);

		return utilityClass;
	}
}

/*
 * Builds a CustomModule from the configured label, short label, HTML and allowed flag for one
 * module reference.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.CustomModule;
import com.jalvolio.ui.module.Module;

public class ModuleFactory
extends ConfigurableFactory
{
	ModuleFactory(String ref)
	{
		super("module", ref);
	}
	
	
	public Configurable createInstance(Object parent)
	{
		Message label = (Message)getValue(Module.LABEL);
		Message shortLabel = (Message)getValue(Module.SHORT_LABEL);
		String html = (String)getValue(Module.HTML);
		Boolean isAllowed = (Boolean)getValue(Module.ALLOWED);
		// With no configured label, a Message is built from the module reference, and the short
		// label then falls back to that label.
		if (label == null){
			label = new Message(getRef());
		}
		if (shortLabel == null){
			shortLabel = label;
		}
		return new CustomModule(label, shortLabel, html, isAllowed);
	}

}

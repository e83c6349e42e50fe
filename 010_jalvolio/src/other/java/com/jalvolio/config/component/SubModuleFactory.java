/*
 * Builds a custom sub-module for a parent module from a ref whose text after the first dot names a
 * business object type. The type is found by an exact ref match among all metadata types, and the
 * sub-module's allowed flag comes from the configured value.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.module.CustomSubModule;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

public class SubModuleFactory extends ConfigurableFactory
{
	SubModuleFactory(String ref)
	{
		super("subModule", ref);
	}
	
	public Configurable createInstance(Object parent)
	{
		// The parent must be a ModuleWithSubModules.
		ModuleWithSubModules module = (ModuleWithSubModules)parent;
		
		String ref = getRef();
		int index = ref.indexOf(".");
		if(index == -1)
		{
			throw new RMRuntimeException("Could not determine bo reference from '" + ref + "'!");
		}
		// Only the first dot splits the ref, so "a.b.Order" gives the bo ref "b.Order".
		String boRef = ref.substring(index+1);
		
		BusinessObjectDefinition<? extends Persistent> bod = null;
		for(Type type : MetadataManager.getInstance().getTypes())
		{
			if(type.getRef().equals(boRef))
			{
				bod = (BusinessObjectDefinition)type;
				break;
			}
		}
		if(bod == null)
		{
			throw new RMRuntimeException("Could not find business object with ref '" + boRef + "'!");
		}
		
		Boolean allowed = (Boolean)getValue(SubModule.ALLOWED);
		// An unset allowed value defaults to true, so a sub-module is allowed unless it is
		// configured otherwise.
		if(allowed == null)
		{
			allowed = true;
		}
		
		return new CustomSubModule(module, bod, allowed);
	}
}

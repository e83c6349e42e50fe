/*
 * Builds a BusinessObjectDefinition from the values configured for a "businessObject" component.
 * It reads each property through getValue and passes them all to the definition's constructor in
 * one call. Optional flags and numbers are read only when present, so a missing value keeps its
 * default instead of unboxing null.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;

import java.util.List;

/**
 * Used to create a BOD
 */
public class BusinessObjectFactory extends ConfigurableFactory {

	/**
	 * @param ref
	 */
	public BusinessObjectFactory(String ref) {
		super("businessObject", ref);
	}

	/**
	 * @see com.jalvolio.config.Factory#createInstance(java.lang.Object)
	 */
	public Configurable createInstance(Object parent) {
		String className = (String)getValue(Type.CLASS_NAME);
		String displayImpl = (String)getValue(BusinessObjectDefinition.DISPLAY_IMPL);
		Message name = (Message)getValue(Type.NAME);
		// Physical delete defaults to true when unset, unlike the ticket flag, which defaults to
		// false.
		boolean physicalDelete = true;
		if(getValue(BusinessObjectDefinition.PHYSICAL_DELETE) != null) {
			physicalDelete = (Boolean)getValue(BusinessObjectDefinition.PHYSICAL_DELETE);
		}
		Message plural = (Message)getValue(BusinessObjectDefinition.PLURAL);
		// When unconfigured, the sequence generator type falls back to 0 and the download limit to
		// -1, and these defaults go straight into the constructor.
		int sequenceGeneratorType = 0;
		if(getValue(BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE) != null) {
			sequenceGeneratorType = (Integer)getValue(BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE);
		}
		String sequenceGeneratorValue = (String)getValue(BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE);
		String tableMapping = (String)getValue(BusinessObjectDefinition.TABLE_MAPPING);
		String treeDisplayImpl = (String)getValue(BusinessObjectDefinition.TREE_DISPLAY_IMPL);
		// Unique attributes are not read from configuration, so the definition always receives
		// null for them here.
		List<Attribute> uniqueAttributes = null;
		int downloadLimit = -1;
		if(getValue(BusinessObjectDefinition.DOWNLOAD_LIMIT) != null) {
			downloadLimit = (Integer)getValue(BusinessObjectDefinition.DOWNLOAD_LIMIT);
		}
		boolean enableTickets = false;
		if(getValue(BusinessObjectDefinition.ENABLE_TICKETS) != null) {
			enableTickets = (Boolean)getValue(BusinessObjectDefinition.ENABLE_TICKETS);
		}
		return new BusinessObjectDefinition<>(className, displayImpl, name, physicalDelete, plural, sequenceGeneratorType, sequenceGeneratorValue, tableMapping, treeDisplayImpl, uniqueAttributes, downloadLimit, enableTickets);
	}

}

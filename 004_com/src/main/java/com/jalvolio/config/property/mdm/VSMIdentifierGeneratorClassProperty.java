package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;

/**
 * The fully qualified name of the class that generates VSM identifiers; empty for the built-in
 * prefix, number and padding scheme.
 */
public class VSMIdentifierGeneratorClassProperty extends PropertyDefinition {

	public VSMIdentifierGeneratorClassProperty() {
		// Empty by default, which selects the built-in scheme driven by the prefix, length and
		// padding settings.
		super("LOTS.mdm.VSM_ID_GENERATOR_CLASS", "");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.VSM_ID_GENERATOR_PREFERENCES);
		setLabel(MessageVSM.VSM_ID_GENERATOR_CLASS);
		setDescription(MessageVSM.VSM_ID_GENERATOR_CLASS_DESCRIPTION);
		// Shown first in the identifier generator group.
		setFirstInGroup();
	}
}

package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;

/**
 * The length of a generated VSM identifier, prefix included. A whole number of at least 1.
 */
public class VSMIdentifierLengthProperty extends PropertyDefinition {

	public VSMIdentifierLengthProperty() {
		// Stored as a number. With prefix "S", 7 leaves six digits, so 4 becomes S000004 when
		// padding is on.
		super("LOTS.mdm.VSM_ID_LENGTH", Integer.valueOf(7));
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.VSM_ID_GENERATOR_PREFERENCES);
		setLabel(MessageVSM.VSM_ID_LENGTH);
		setDescription(MessageVSM.VSM_ID_LENGTH_DESCRIPTION);
		setMinimumValue(1);
	}
}

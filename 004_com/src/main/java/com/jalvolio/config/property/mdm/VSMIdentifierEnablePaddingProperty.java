package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;

/**
 * Check box: the number of a generated VSM identifier is padded with leading zeros up to the
 * identifier length (for example S000004).
 */
public class VSMIdentifierEnablePaddingProperty extends PropertyDefinition {

	public VSMIdentifierEnablePaddingProperty() {
		// On by default; the example above uses prefix S and the default length of 7.
		super("LOTS.mdm.VSM_ID_ENABLE_PADDING", "true");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.VSM_ID_GENERATOR_PREFERENCES);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.VSM_ID_ENABLE_PADDING);
		setDescription(MessageVSM.VSM_ID_ENABLE_PADDING_DESCRIPTION);
	}
}

/*
 * Declares the check box setting, off by default, that lets suppliers register themselves from the
 * login page; it is shown in the supplier registration group.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;

/**
 * Check box that lets suppliers register themselves from the login page.
 */
public class SupplierSelfRegistrationEnabledProperty extends PropertyDefinition {

	public SupplierSelfRegistrationEnabledProperty() {
		super("LOTS.mdm.SUPPLIER_SELF_REGISTRATION_ENABLED", "false");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.SUPPLIER_REGISTRATION);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.SUPPLIER_SELF_REGISTRATION_ENABLED);
		// The label and description use the same message, so the help text repeats the label.
		setDescription(MessageVSM.SUPPLIER_SELF_REGISTRATION_ENABLED);
	}
}

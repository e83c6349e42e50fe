package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;

/**
 * Check box that turns supplier discovery through Equifax on. It counts only while "Equifax" is
 * one of the discovery providers named by the system property supplier.discoveryProviders.
 */
public class EquifaxDiscoveryEnabledProperty extends PropertyDefinition {

	public EquifaxDiscoveryEnabledProperty() {
		// Stored as the text "false", so the check box starts cleared and discovery stays off
		// until an administrator checks it.
		super("LOTS.mdm.EQUIFAX_DISCOVERY_ENABLED", "false");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.EQUIFAX);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.ENABLE_EQUIFAX_DISCOVERY);
		setDescription(MessageVSM.ENABLE_EQUIFAX_DISCOVERY_DESCRIPTION);
		// Shown first in the Equifax group.
		setFirstInGroup();
	}
}

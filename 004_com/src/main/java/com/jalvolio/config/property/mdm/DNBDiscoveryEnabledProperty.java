package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;

/**
 * Check box that turns supplier discovery through D&B on. It counts only while "D&B" is one of
 * the discovery providers named by the system property supplier.discoveryProviders.
 */
public class DNBDiscoveryEnabledProperty extends PropertyDefinition {

	public DNBDiscoveryEnabledProperty() {
		// The default is "false", so this discovery stays off until the box is checked.
		super("LOTS.mdm.DNB_DISCOVERY_ENABLED", "false");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DNB);
		setControlType(ControlType.CHECKBOX);
		setLabel(MessageVSM.ENABLE_DNB_DISCOVERY);
		setDescription(MessageVSM.ENABLE_DNB_DISCOVERY_DESCRIPTION);
		setFirstInGroup();
	}
}

/*
 * Registers the D&B Direct user name as an administration property, empty by default, in the same
 * D&B group as the URL, key and password.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;

/**
 * The user name for the D&B Direct web service.
 */
public class DNBDiscoveryUsernameProperty extends PropertyDefinition {

	public DNBDiscoveryUsernameProperty() {
		super("LOTS.mdm.DNB_DISCOVERY_USERNAME", "");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DNB);
		setLabel(MessageVSM.DNB_DIRECT_USERNAME);
		setDescription(MessageVSM.DISCOVERY_USERNAME_DESCRIPTION);
	}
}

package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;

/**
 * The key the D&B Direct web service is called with.
 */
public class DNBDiscoveryKeyProperty extends PropertyDefinition {

	public DNBDiscoveryKeyProperty() {
		// This shares the DNB group with the URL, user name and password properties.
		super("LOTS.mdm.DNB_DISCOVERY_KEY", "");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DNB);
		setLabel(MessageVSM.DNB_DIRECT_KEY);
		setDescription(MessageVSM.DNB_DIRECT_KEY);
	}
}

/*
 * Registers the D&B Direct web service URL as an administration property, empty by default, in the
 * D&B group of the virtual supplier master category.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;

/**
 * The URL of the D&B Direct web service.
 */
public class DNBDiscoveryURLProperty extends PropertyDefinition {

	public DNBDiscoveryURLProperty() {
		super("LOTS.mdm.DNB_DISCOVERY_URL", "");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.DNB);
		setLabel(MessageVSM.DNB_DIRECT_URL);
		setDescription(MessageVSM.DISCOVERY_URL_DESCRIPTION);
	}
}

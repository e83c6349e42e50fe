/*
 * Declares the setting that holds the Equifax web service URL, shown in the Equifax group of the
 * supplier master category.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;

/**
 * The URL of the Equifax web service.
 */
public class EquifaxDiscoveryURLProperty extends PropertyDefinition {

	public EquifaxDiscoveryURLProperty() {
		// Defaults to an empty string rather than null, unlike the Equifax password setting.
		super("LOTS.mdm.EQUIFAX_DISCOVERY_URL", "");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.EQUIFAX);
		setLabel(MessageVSM.DISCOVERY_URL);
		setDescription(MessageVSM.DISCOVERY_URL_DESCRIPTION);
	}
}

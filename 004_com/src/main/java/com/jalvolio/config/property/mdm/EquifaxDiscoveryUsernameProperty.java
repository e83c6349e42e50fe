/*
 * Declares the setting that holds the user name for the Equifax web service, shown in the Equifax
 * group of the supplier master category.
 */
package com.jalvolio.config.property.mdm;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.MessageVSM;

/**
 * The user name for the Equifax web service.
 */
public class EquifaxDiscoveryUsernameProperty extends PropertyDefinition {

	public EquifaxDiscoveryUsernameProperty() {
		// Empty by default, like the URL setting beside it.
		super("LOTS.mdm.EQUIFAX_DISCOVERY_USERNAME", "");
		setCategory(MessageVSM.VIRTUAL_SUPPLIER_MASTER);
		setGroup(MessageVSM.EQUIFAX);
		setLabel(MessageVSM.DISCOVERY_USERNAME);
		setDescription(MessageVSM.DISCOVERY_USERNAME_DESCRIPTION);
	}
}

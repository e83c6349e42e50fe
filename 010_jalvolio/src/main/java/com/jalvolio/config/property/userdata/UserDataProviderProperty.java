/*
 * Describes the "LOTS.userdata.PROVIDER" setting under authentication and the user-data-provider
 * group; unlike the other settings in this package, it is given no label.
 */
package com.jalvolio.config.property.userdata;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class UserDataProviderProperty extends PropertyDefinition {
	public UserDataProviderProperty() {
		super("LOTS.userdata.PROVIDER", null);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.USER_DATA_PROVIDER);
	}
}

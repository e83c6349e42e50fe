/*
 * Describes the "LOTS.userdata.DISABLED_FIELDS" setting, with null passed as its second
 * constructor argument, filed under authentication, the user-data-provider group and its own
 * label.
 */
package com.jalvolio.config.property.userdata;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class DisabledFieldsProperty extends PropertyDefinition {
	public DisabledFieldsProperty() {
		super("LOTS.userdata.DISABLED_FIELDS", null);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.USER_DATA_PROVIDER);
		setLabel(MessageAdministration.DISABLED_FIELDS);
	}
}

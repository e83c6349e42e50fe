/*
 * Describes the "LOTS.userdata.HIDDEN_FIELDS" setting, with null passed as its second constructor
 * argument, filed under authentication, the user-data-provider group and its own label.
 */
package com.jalvolio.config.property.userdata;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class HiddenFieldsProperty extends PropertyDefinition {
	public HiddenFieldsProperty() {
		super("LOTS.userdata.HIDDEN_FIELDS", null);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.USER_DATA_PROVIDER);
		setLabel(MessageAdministration.HIDDEN_FIELDS);
	}
}

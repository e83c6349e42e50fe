/*
 * Describes the "LOTS.userdata.ATTRIBUTE_MAP" setting, with null passed as its second constructor
 * argument, filed under authentication, the user-data-provider group and its own label.
 */
package com.jalvolio.config.property.userdata;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class AttributeMapProperty extends PropertyDefinition {
	public AttributeMapProperty() {
		super("LOTS.userdata.ATTRIBUTE_MAP", null);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.USER_DATA_PROVIDER);
		setLabel(MessageAdministration.ATTRIBUTE_MAP);
	}
}

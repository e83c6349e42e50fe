/*
 * Describes the "LOTS.userdata.UNAVAILABLE_USER_ACTION" setting in the authentication category and
 * user-data-provider group; unlike its sibling settings, its label comes from Message rather than
 * MessageAdministration.
 */
package com.jalvolio.config.property.userdata;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class UnavailableUserActionProperty extends PropertyDefinition {
	public UnavailableUserActionProperty() {
		super("LOTS.userdata.UNAVAILABLE_USER_ACTION", null);
		setCategory(MessageAdministration.AUTHENTICATION);
		setGroup(Message.USER_DATA_PROVIDER);
		setLabel(Message.UNAVAILABLE_USER_ACTION);
	}
}

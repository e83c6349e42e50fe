/*
 * Defines a checkbox setting, grouped under external authentication, that controls whether the
 * external change-password option is displayed.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class DisplayChangePasswordProperty extends PropertyDefinition {

	public DisplayChangePasswordProperty() {
		// Unlike the string settings, this one is built with the boolean true as its value, which
		// suits the checkbox control set below.
		super("LOTS.auth.DISPLAY_CHANGE_PASSWORD",true,true);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setControlType(ControlType.CHECKBOX);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setLabel(MessageAdministration.DISPLAY_CHANGE_PASSWORD);
		this.setDescription(Message.DISPLAY_EXTERNAL_CHANGE_PASSWORD);
	}
}

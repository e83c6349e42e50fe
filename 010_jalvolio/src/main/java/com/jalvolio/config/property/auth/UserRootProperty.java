/*
 * Defines the user root setting under external authentication, with no preset value; like the
 * username-attribute setting, it has a description but no label.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class UserRootProperty extends PropertyDefinition {

	public UserRootProperty () {
		super("LOTS.auth.USER_ROOT",null);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setDescription(Message.USER_ROOT);
	}
}

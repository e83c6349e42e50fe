/*
 * Defines the setting naming the attribute that holds a user's password, preset to "password" and
 * grouped under external authentication.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class PasswordAttributeProperty extends PropertyDefinition {

	public PasswordAttributeProperty () {
		super("LOTS.auth.PASSWORD_ATTRIBUTE","password");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setLabel(Message.PASSWORD_ATTRIBUTE);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
	}
}

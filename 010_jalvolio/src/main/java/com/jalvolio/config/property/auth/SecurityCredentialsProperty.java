/*
 * Defines the setting for the credentials used when connecting to the naming service; it starts
 * with no value and sits in the default provider's group.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class SecurityCredentialsProperty extends PropertyDefinition {

	public SecurityCredentialsProperty () {
		super("LOTS.auth.java.naming.security.credentials",null);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setLabel(Message.SECURITY_CREDENTIALS);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
	}
}

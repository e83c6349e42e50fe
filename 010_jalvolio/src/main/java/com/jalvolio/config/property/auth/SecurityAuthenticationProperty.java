/*
 * Defines the setting for the JNDI security authentication mode, with no preset value, grouped
 * under the default provider alongside the principal and credentials settings.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class SecurityAuthenticationProperty extends PropertyDefinition {

	public SecurityAuthenticationProperty () {
		super("LOTS.auth.java.naming.security.authentication",null);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setLabel(Message.SECURITY_AUTHENTICATION);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
	}
}

package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/** The principle is the login id of the user in external naming service 
 * (in other words: Active Directory) that will be allowed to connect to 
 * that service.
 */
public class SecurityPrincipalProperty extends PropertyDefinition {

	/**
	 * Mirrors the JNDI security principal setting. Its null default means no bind identity is
	 * configured, and it is paired with the username attribute.
	 */
	public SecurityPrincipalProperty () {
		super("LOTS.auth.java.naming.security.principal",null);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setLabel(Message.SECURITY_PRINCIPAL);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
	}
}

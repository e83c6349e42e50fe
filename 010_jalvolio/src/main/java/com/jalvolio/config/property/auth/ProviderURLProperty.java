package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

/** URL used to contact the external naming provider (in other words, your 
 * Active Directory or other directory server that you store your passwords 
 * within). It is assumed that the naming service connected to provides a 
 * tree-based hierarchy of named objects and sub-contexts. 
 */
public class ProviderURLProperty extends PropertyDefinition {

	/**
	 * The key mirrors the standard JNDI provider URL setting.
	 */
	public ProviderURLProperty () {
		// The default is a bracketed placeholder, not a reachable host, so external lookups will
		// fail until both the machine name and the port are filled in.
		super("LOTS.auth.java.naming.provider.url","ldap://[Machine-Name]:[Directory Server Port]");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setControlType(ControlType.TEXT_FIELD);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setDescription(Message.DISPLAY_NAMING_PROVIDER_URL);
		this.setLabel(Message.PROVIDER_URL);
	}
}

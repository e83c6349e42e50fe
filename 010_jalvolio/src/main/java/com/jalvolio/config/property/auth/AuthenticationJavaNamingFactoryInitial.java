/*
 * Defines the authentication setting that names the JNDI initial context factory, preset to the
 * JDK's LDAP context factory class and grouped under the default authentication provider.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class AuthenticationJavaNamingFactoryInitial extends PropertyDefinition {
	
	public AuthenticationJavaNamingFactoryInitial() {
		super("LOTS.auth.java.naming.factory.initial","com.sun.jndi.ldap.LdapCtxFactory");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
		this.setLabel(Message.JAVA_NAMING_FACTORY_INITIAL);
	}
}

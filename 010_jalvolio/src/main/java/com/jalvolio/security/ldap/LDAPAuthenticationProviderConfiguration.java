/*
 * Extends the LDAP settings with the attribute that holds a user's stored password, fixed at
 * construction from ApplicationProperties.
 */
package com.jalvolio.security.ldap;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.ldap.LDAPConfiguration;

public class LDAPAuthenticationProviderConfiguration extends LDAPConfiguration {
	private String _passwordAttribute = ApplicationProperties.AUTHENTICATION_PASSWORD_ATTRIBUTE;

	// No setter required - set from ApplicationProperties
	public String getPasswordAttribute() {
		return _passwordAttribute;
	}

}

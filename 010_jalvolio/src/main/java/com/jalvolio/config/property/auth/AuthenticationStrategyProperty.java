package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/** The strategy employed for validating username/password credentials.  
 * The approach should match what is expected based on the way passwords 
 * are stored (there are no 'one size fits all' strategies). The method 
 * of retrieval depends on the technology used to store the data. For 
 * example, if LDAP is in play then the strategy selected may be 
 * EXTERNAL_BIND.
 */
public class AuthenticationStrategyProperty extends PropertyDefinition {

	/**
	 * Sits in the default provider group. The strategy chosen must agree with how passwords are
	 * stored, so changing it alone can stop valid logins.
	 */
	public AuthenticationStrategyProperty () {
		// Defaults to COMPARE_PASSWORDS. External directories such as LDAP would instead use
		// EXTERNAL_BIND.
		super("LOTS.auth.AUTHENTICATION_STRATEGY","COMPARE_PASSWORDS");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
		this.setLabel(Message.AUTHENTICATION_STRATEGY);
	}
}

package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/** The name of the attribute in external naming service (in other 
 * words: Active Directory) that will be used to satisfy a username. 
 * This property is paired with the securityPrincipal property to make 
 * sure the best match can be located.
 */
public class UsernameAttributeProperty extends PropertyDefinition {

	public UsernameAttributeProperty () {
		// Null by default. It pairs with the security principal so that a username can be matched
		// against a directory attribute.
		super("LOTS.auth.USERNAME_ATTRIBUTE",null);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setDescription(Message.USERNAME_ATTRIBUTE);
	}
}

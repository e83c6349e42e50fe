package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/** The value of the attribute that will serve to identify the authenticating 
 * user in external naming service (in other words: Active Directory). Any attribute holding a 
 * unique value within your external naming service can be used for this 
 * value. 
 * @see UserIdentifierAttributeProperty
 */
public class UserIdentifierValueProperty extends PropertyDefinition {

	/**
	 * Null by default. It is the counterpart of the identifier attribute, and one set without the
	 * other cannot locate a user.
	 */
	public UserIdentifierValueProperty () {
		super("LOTS.auth.USER_IDENTIFIER_VALUE",null);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setLabel(MessageAdministration.USER_IDENTIFIER_VALUE);
		this.setDescription(Message.VALUE_TO_BE_USED_FOR_USER_IDENTIFIER_ATTRIBUTE);
	}
}

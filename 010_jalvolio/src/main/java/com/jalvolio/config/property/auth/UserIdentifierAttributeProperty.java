package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/** The name of the attribute that can be employed as a unique identfier to 
 * locate the correct authentication user object on an external naming provider 
 * (in other words, the user record in Active Directory). Any attribute holding a unique value within your 
 * external naming provider can be used for this value. This attribute is used 
 * in conjunction with the User Identifier Value property. Be sure to provide 
 * both so that the user record can be successfully located. 
 * @see UserIdentifierValueProperty
 */
public class UserIdentifierAttributeProperty extends PropertyDefinition {

	/**
	 * Null by default. It must be set together with the user identifier value, because the user
	 * record can only be located when both are present.
	 */
	public UserIdentifierAttributeProperty () {
		// Any attribute whose values are unique within the directory can serve here.
		super("LOTS.auth.USER_IDENTIFIER_ATTRIBUTE",null);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setLabel(MessageAdministration.USER_IDENTIFIER_ATTRIBUTE);
		this.setDescription(Message.ATTRIBUTE_SERVING_AS_USER_IDENTIFIER);
	}
}

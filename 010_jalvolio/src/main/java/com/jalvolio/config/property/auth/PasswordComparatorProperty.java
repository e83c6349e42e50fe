/*
 * Defines the setting that names the class used as the password comparator; its description asks
 * for the full package name, and it sits in the default provider's group.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class PasswordComparatorProperty extends PropertyDefinition {

	public PasswordComparatorProperty() {
		super("LOTS.auth.PASSWORD_COMPARATOR","");
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setLabel(Message.PASSWORD_COMPARATOR);
		this.setGroup(Message.DEFAULT_AUTHENTICATION_PROVIDER);
		this.setDescription(Message.CLASS_SERVING_AS_PASSWORD_COMPARATOR_INCLUDE_PACKAGE_NAME);
	}
}

/*
 * Defines the authentication setting for the URL that serves the change-password action, grouped
 * with external authentication.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ChangePasswordUrlProperty extends PropertyDefinition {

	public ChangePasswordUrlProperty () {
		// It starts with no preset value, and its third argument is true, as in the HTML and
		// provider settings.
		super("LOTS.auth.CHANGE_PASSWORD_URL",null,true);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setLabel(MessageAdministration.CHANGE_PASSWORD_URL);
		this.setDescription(Message.PROVIDE_URL_SERVING_THE_CHANGE_PASSWORD_ACTION);
	}
}

/*
 * Defines the authentication setting holding the HTML of the page that serves the change-password
 * action, grouped under external authentication.
 */
package com.jalvolio.config.property.auth;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ChangePasswordHtmlProperty extends PropertyDefinition {

	public ChangePasswordHtmlProperty () {
		// A null second argument leaves this setting with no preset value.
		super("LOTS.auth.CHANGE_PASSWORD_HTML",null,true);
		this.setCategory(MessageAdministration.AUTHENTICATION);
		this.setGroup(Message.EXTERNAL_AUTHENTICATION);
		this.setLabel(MessageAdministration.CHANGE_PASSWORD_HTML);
		this.setDescription(Message.PROVIDE_HTML_OF_PAGE_SERVING_CHANGE_PASSWORD_ACTION);
		
	}
}

/*
 * Declares a hidden email property in the messages group that holds the address error emails are
 * sent to.
 */
package com.jalvolio.config.property.mail;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

public class ErrorEmailProperty extends PropertyDefinition {

	public ErrorEmailProperty() {
		super("LOTS.event.ERROR_EMAIL", "support@vendor.example");
		setCategory(Message.EMAIL);
		setGroup(Message.MESSAGES);
		setLabel(Message.ERROR_EMAIL);
		// Hidden, so the setting keeps its constructor default unless it is changed elsewhere.
		setHidden(true);
		setDescription(Message.THIS_CONTAINS_EMAIL_ADDRESS_TO_WHICH_EMAIL_WOULD_BE_SENT_IN_CASE_ANY_ERROR_OCCURRED_IN_APPLICATION);
	}	
}

/*
 * Defines the forgot-username notification as a message property: four keys, including the
 * notifications category, go to the base constructor, then subject and body messages are
 * registered, each bound to the ApplicationUser definition.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

public class ForgotUsernameNotificationProperty extends MessagePropertyDefinition 
{

	public ForgotUsernameNotificationProperty()
	{
		super(MessageAdministration.FORGOT_USERNAME_TITLE, Message.NOTIFICATIONS, MessageAdministration.FORGOT_USERNAME_PASSWORD, MessageAdministration.FORGOT_USERNAME_DESCRIPTION);
		addConfigurableMessage(Message.SUBJECT, MessageAdministration.FORGOT_USERNAME_NOTIFICATION, ApplicationUser.DEFINITION);
		addConfigurableMessage(Message.BODY, MessageAdministration.FORGOT_USERNAME_BODY_TEXT, ApplicationUser.DEFINITION);
	}
	
}

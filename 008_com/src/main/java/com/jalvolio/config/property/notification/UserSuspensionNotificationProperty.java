/*
 * Defines the user-suspension notification the same way: a notifications-category message property
 * given USER_SUSPENSION twice in the base constructor, followed by subject and body messages, each
 * tied to the ApplicationUser definition.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

public class UserSuspensionNotificationProperty extends MessagePropertyDefinition 
{

	public UserSuspensionNotificationProperty()
	{
		super(MessageAdministration.USER_SUSPENSION, Message.NOTIFICATIONS, MessageAdministration.USER_SUSPENSION, MessageAdministration.USER_SUSPENSION_DESC);
		addConfigurableMessage(Message.SUBJECT, MessageAdministration.USER_SUSPENSION_SUBJECT, ApplicationUser.DEFINITION);
		addConfigurableMessage(Message.BODY, MessageAdministration.USER_SUSPENSION_BODY, ApplicationUser.DEFINITION);
	}
}

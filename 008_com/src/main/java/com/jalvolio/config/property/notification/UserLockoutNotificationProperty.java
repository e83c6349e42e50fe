/*
 * Defines the user-lockout notification as a message property in the notifications category,
 * passing USER_LOCKOUT as both the first and third base-class keys, then registering subject and
 * body messages bound to the ApplicationUser definition.
 */
package com.jalvolio.config.property.notification;

import com.jalvolio.config.message.MessagePropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;

public class UserLockoutNotificationProperty extends MessagePropertyDefinition 
{

	public UserLockoutNotificationProperty()
	{
		super(MessageAdministration.USER_LOCKOUT, Message.NOTIFICATIONS, MessageAdministration.USER_LOCKOUT, MessageAdministration.USER_LOCKOUT_DESC);
		addConfigurableMessage(Message.SUBJECT, MessageAdministration.USER_LOCKOUT_SUBJECT, ApplicationUser.DEFINITION);
		addConfigurableMessage(Message.BODY, MessageAdministration.USER_LOCKOUT_BODY, ApplicationUser.DEFINITION);
	}
	
}

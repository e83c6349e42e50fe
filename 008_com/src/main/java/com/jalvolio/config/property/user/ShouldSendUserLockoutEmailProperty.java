/*
 * Declares an off-by-default boolean switch for user-lockout emails in the security group of the
 * user-security category; one message key serves as both label and description.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ShouldSendUserLockoutEmailProperty extends PropertyDefinition 
{
	public ShouldSendUserLockoutEmailProperty() 
	{
		super("LOTS.client.SHOULD_SEND_USER_LOCKOUT_EMAIL", Boolean.FALSE, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.SECURITY);
		setLabel(MessageAdministration.SHOULD_SEND_USER_LOCKOUT_EMAIL);
		setDescription(MessageAdministration.SHOULD_SEND_USER_LOCKOUT_EMAIL);
	}
}

/*
 * Declares an off-by-default boolean switch for user-suspension emails, placed like the lockout
 * switch under user security and security; the same message key supplies both its label and its
 * description.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ShouldSendUserSuspensionEmailProperty extends PropertyDefinition 
{
	public ShouldSendUserSuspensionEmailProperty() 
	{
		super("LOTS.client.SHOULD_SEND_USER_SUSPENSION_EMAIL", Boolean.FALSE, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.SECURITY);
		setLabel(MessageAdministration.SHOULD_SEND_USER_SUSPENSION_EMAIL);
		setDescription(MessageAdministration.SHOULD_SEND_USER_SUSPENSION_EMAIL);
	}
}

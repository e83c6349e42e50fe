/*
 * Declares a user-security checkbox setting in the password group, defaulting to false, with its
 * label and description taken from the administration messages; it keeps no logic beyond what the
 * base class supplies.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class AllowUsernameCharsInPasswordProperty extends PropertyDefinition
{
	public AllowUsernameCharsInPasswordProperty()
	{
		super("LOTS.client.PASSWORD_USERNAME_SEQUENCE_SIMILARITY", false, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setControlType(ControlType.CHECKBOX);
		setGroup(Message.PASSWORD);
		setLabel(MessageAdministration.ALLOW_THREE_OR_MORE_CHARACTERS_FROM_USERNAME_IN_PASSWORD);
		setDescription(MessageAdministration.CONFIGURE_PASSWORD_USERNAME_CHARACTER_SEQUENCE);
	}
}

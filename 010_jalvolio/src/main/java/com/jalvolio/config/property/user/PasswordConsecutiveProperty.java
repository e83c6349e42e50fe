/*
 * Declares a user-security checkbox setting in the password group, defaulting to true, whose label
 * comes from MessageAdministration while its description comes from Message.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class PasswordConsecutiveProperty extends PropertyDefinition
{
	public PasswordConsecutiveProperty()
	{
		super("LOTS.client.PASSWORD_CONSECUTIVE", true, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setControlType(ControlType.CHECKBOX);
		setGroup(Message.PASSWORD);
		setLabel(MessageAdministration.ALLOW_MORE_THAN_TWO_CONSECUTIVE_IDENTICAL_CHARACTERS_IN_PASSWORD);
		setDescription(Message.SPECIFIES_IF_MORE_THAN_TWO_CONSECUTIVE_IDENTICAL_CHARACTERS);
	}
}

/*
 * Declares a user-security password setting, shown as a checkbox in the password group, with true
 * passed as its default; it adds no validation or conversion of its own to what the base class
 * does.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class AllowPasswordCharactersRepeatProperty extends PropertyDefinition
{
	public AllowPasswordCharactersRepeatProperty()
	{
		super("LOTS.client.PASSWORD_CHARACTER_REPEAT", true, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setControlType(ControlType.CHECKBOX);
		setGroup(Message.PASSWORD);
		setLabel(MessageAdministration.ALLOW_REPEATING_CHARACTERS_OR_NUMBERS_IN_PASSWORD);
		setDescription(MessageAdministration.CONFIGURE_PASSWORD_CHARACTERS_REPEAT);
	}
}

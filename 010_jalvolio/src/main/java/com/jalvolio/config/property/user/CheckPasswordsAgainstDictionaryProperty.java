/*
 * Declares a user-security checkbox setting in the password group, defaulting to false, that
 * reuses one message for both its label and its description and adds nothing beyond the base
 * class.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class CheckPasswordsAgainstDictionaryProperty extends PropertyDefinition
{
	public CheckPasswordsAgainstDictionaryProperty()
	{
		super("LOTS.client.PASSWORD_DICTIONARY_WORD", false, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setControlType(ControlType.CHECKBOX);
		setGroup(Message.PASSWORD);
		setLabel(Message.CHECK_PASSWORDS_AGAINST_DICTIONARY);
		setDescription(Message.CHECK_PASSWORDS_AGAINST_DICTIONARY);
	}
}

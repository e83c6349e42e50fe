package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityPolicyHelper;

/**
 * Declares how many special characters a password must hold, defaulting to 0. Validation accepts
 * only an integer no smaller than the floor that SecurityPolicyHelper returns on each call.
 */
public class PasswordMinimumSpecialCharactersProperty extends PropertyDefinition
{
	public PasswordMinimumSpecialCharactersProperty()
	{
		super("LOTS.client.PASSWORD_MINIMUM_SPECIAL_CHARACTERS", 0, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.PASSWORD);
		setLabel(MessageAdministration.PASSWORD_MINIMUM_SPECIAL_CHARACTERS);
		setDescription(MessageAdministration.MINIMUM_NUMBER_OF_SPECIAL_CHARACTERS_IN_PASSWORD);
	}

	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException
	{
		super.validate(proposedValue);
		// Null or empty input is reported as missing, while text that cannot be parsed as an
		// integer is reported as an invalid number.
		if (proposedValue != null && proposedValue.toString().length() > 0)
		{
			try
			{
				int passwordMinimumSpecialChars = Integer.parseInt(proposedValue.toString());

				int allowedMinimumSpecialChars = SecurityPolicyHelper.getPasswordMinimumSpecialCharacters();
				// Only a lower bound is checked. With a floor of 1, "0" is rejected and "1" or "3"
				// pass, so the default of 0 fails whenever the floor is above 0.
				if (passwordMinimumSpecialChars < allowedMinimumSpecialChars)
				{
					throw new ValidationException(MessageAdministration.PASSWORD_MINIMUM_SPECIAL_CHARACTERS_SHOULD_BE_AT_LEAST_OBJECTS
							.args(allowedMinimumSpecialChars));
				}
			}
			catch (NumberFormatException e)
			{
				throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER);
			}
		}
		else
		{
			throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
		}
	}
}

/*
 * Declares how many lower-case characters a password must hold, defaulting to 0. Validation
 * accepts only an integer no smaller than the floor SecurityPolicyHelper returns.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityPolicyHelper;

public class PasswordMinimumLowerCaseProperty extends PropertyDefinition
{
	public PasswordMinimumLowerCaseProperty()
	{
		super("LOTS.client.PASSWORD_MINIMUM_LOWER_CASE", 0, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.PASSWORD);
		setLabel(MessageAdministration.PASSWORD_MINIMUM_LOWER_CASE);
		setDescription(MessageAdministration.MINIMUM_NUMBER_OF_LOWER_CASE_CHARACTERS_IN_PASSWORD);
	}

	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException
	{
		super.validate(proposedValue);
		// Null or empty input is reported as missing, not as an invalid number.
		if (proposedValue != null && proposedValue.toString().length() > 0)
		{
			try
			{
				int passwordMinimumLowercase = Integer.parseInt(proposedValue.toString());

				int allowedMinimumLowerCase = SecurityPolicyHelper.getPasswordMinimumLowerCaseCharacters();
				// Only a lower bound is enforced, so the default of 0 fails here whenever the
				// policy floor is above 0. With a floor of 2, "1" is rejected and "2" or "40" are
				// accepted.
				if (passwordMinimumLowercase < allowedMinimumLowerCase)
				{
					throw new ValidationException(MessageAdministration.PASSWORD_MINIMUM_LOWER_CASE_CHARACTERS_SHOULD_BE_AT_LEAST_OBJECTS
							.args(allowedMinimumLowerCase));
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

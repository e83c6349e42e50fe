/*
 * Declares the password minimum length setting, defaulting to 8. Validation accepts only integers
 * between the floor and ceiling that SecurityPolicyHelper returns, with both bounds inclusive.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.security.SecurityPolicyHelper;

public class PasswordMinimumLengthProperty extends PropertyDefinition
{
	public PasswordMinimumLengthProperty()
	{
		super("LOTS.client.PASSWORD_MINIMUM_LENGTH", 8, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.PASSWORD);
		setLabel(Message.PASSWORD_MINIMUM_LENGTH);
		setDescription(Message.REQUIRED_MINIMUM_NUMBER_OF_CHARACTERS_IN_PASSWORD);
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
				int passwordMinLength = Integer.parseInt(proposedValue.toString());

				int allowedpasswordMinLength = SecurityPolicyHelper.getPasswordMinimumLength();
				// The floor is checked first, so a value that breaks both limits reports the
				// floor. With a floor of 8, "6" fails here and "8" passes.
				if (passwordMinLength < allowedpasswordMinLength)
				{
					throw new ValidationException(Message.PASSWORD_LENGTH_SHOULD_BE_AT_LEAST_OBJECTS.args(allowedpasswordMinLength));
				}

				int allowedpasswordMaxLength = SecurityPolicyHelper.getPasswordMaximumLength();
				// This uses the common at-most message, filled with the translated word for
				// password. With a ceiling of 64, "65" is rejected.
				if (passwordMinLength > allowedpasswordMaxLength)
				{
					throw new ValidationException(MessageCommon._0_CAN_BE_AT_MOST_1_CHARACTERS_LONG.args(Message.PASSWORD.getTranslatedText(),
							allowedpasswordMaxLength));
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

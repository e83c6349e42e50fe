/*
 * Declares the password expiry setting, a count of days that defaults to 60, and tightens
 * validation so that only a positive integer is accepted.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class ExpirationPeriodProperty extends PropertyDefinition
{
	public ExpirationPeriodProperty()
	{
		super("LOTS.client.EXPIRATION_PERIOD", 60, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(Message.PASSWORD);
		setLabel(Message.NUMBER_OF_DAYS_AFTER_WHICH_PASSWORD_EXPIRES);
		setDescription(Message.NUMBER_OF_DAYS_AFTER_WHICH_PASSWORD_EXPIRES_AND_USER);
	}

	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException
	{
		super.validate(proposedValue);
		// After the base checks, null or empty input is rejected as missing. Text that is not an
		// integer is rejected as invalid, and so are zero and negatives: "60" passes, while "0"
		// and "abc" fail with the same message.
		if (proposedValue != null && proposedValue.toString().length() > 0)
		{
			try
			{
				int noOfDays = Integer.parseInt(proposedValue.toString());
				if (noOfDays <= 0)
				{
					throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
				}
			}
			catch (NumberFormatException e)
			{
				throw new ValidationException(Message.PLEASE_ENTER_A_VALID_NUMBER_OF_DAYS);
			}
		}
		else
		{
			throw new ValidationException(Message.PLEASE_ENTER_A_VALUE);
		}
	}
}

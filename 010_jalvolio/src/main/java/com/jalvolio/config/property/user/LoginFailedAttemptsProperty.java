/*
 * Declares the allowed failed-login count, defaulting to 5. Its validation accepts only an integer
 * lying within the bounds SecurityPolicyHelper returns, and reports null or empty input as missing
 * rather than as a bad number.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.SecurityPolicyHelper;

public class LoginFailedAttemptsProperty extends PropertyDefinition
{
	public LoginFailedAttemptsProperty()
	{
		super("LOTS.client.LOGIN_FAILED_ATTEMPTS", 5, true);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(MessageAdministration.LOGIN_ATTEMPTS);
		setLabel(Message.NUMBER_OF_ALLOWED_LOGIN_FAILURES);
		setDescription(Message.NUMBER_OF_FAILED_ATTEMPTS_AFTER_WHICH_ACCOUNT_IS_SUSPENDED);
	}

	@Override
	public synchronized void validate(Object proposedValue) throws ValidationException
	{
		super.validate(proposedValue);
		if (proposedValue != null && proposedValue.toString().length() > 0)
		{
			try
			{
				int noOfAttempts = Integer.parseInt(proposedValue.toString());

				// Both bounds are read from the helper on every call rather than kept here.
				int minNoOfAttempts = SecurityPolicyHelper.getLoginFailedAttemptsMinimum();
				int maxNoOfAttempts = SecurityPolicyHelper.getLoginFailedAttemptsMaximum();

				// Both limits are inclusive: with bounds 3 and 10, "3" and "10" pass while "2" and
				// "11" fail, and the message names both bounds.
				if (noOfAttempts < minNoOfAttempts || noOfAttempts > maxNoOfAttempts)
				{
					throw new ValidationException(Message.NUMBER_OF_ALLOWED_LOGIN_FAILURES_CANNOT_BE_LESS_THAN_OBJECTS.args(
							minNoOfAttempts, maxNoOfAttempts));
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

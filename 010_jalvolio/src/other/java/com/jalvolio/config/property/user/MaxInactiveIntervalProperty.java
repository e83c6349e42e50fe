package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;

/**
 * Session timeout, stored in seconds but entered and shown in minutes; the default 3600 is 60
 * minutes.
 */
public class MaxInactiveIntervalProperty extends PropertyDefinition
{
	public MaxInactiveIntervalProperty()
	{
		super("LOTS.client.MAX_INACTIVE_INTERVAL", 3600);
		setCategory(MessageAdministration.USER_SECURITY);
		setGroup(MessageAdministration.USER_SESSIONS);
		setLabel(Message.SESSION_TIMEOUT_IN_MINUTES);
		setDescription(Message.NUMBER_OF_MINUTES_OF_INACTIVITY_AFTER_WHICH_SESSION);
		setRequired(true);
		setMinimumValue(1);
	}

	@Override
	public String saveOrUpdate(Object newValue) throws RMException
	{
		try
		{
			// Minutes are turned into seconds before storing, so 30 becomes 1800. Null input
			// throws before this conversion.
			newValue = Integer.parseInt(newValue.toString()) * 60;
		}
		catch (NumberFormatException e)
		{
			throw new RMRuntimeException(e);
		}
		return super.saveOrUpdate(newValue);
	}

	@Override
	public FormControl createControl()
	{
		FormControl ctrl = super.createControl();
		Integer value = null;
		try
		{
			// The cast assumes the stored value is a String.
			value = Integer.valueOf((String) getValue());
		}
		catch (NumberFormatException e)
		{
			// ignore; line below will set it to default value
		}

		// fall back to the default if the stored value is not a valid integer
		if (value == null)
		{
			value = PropertyDefinition.MAX_INACTIVE_INTERVAL.getDefaultInt();
		}

		// stored in seconds, shown in minutes
		Integer noOfMinutes = value / 60;
		ctrl.setValue(noOfMinutes);

		return ctrl;
	}
}

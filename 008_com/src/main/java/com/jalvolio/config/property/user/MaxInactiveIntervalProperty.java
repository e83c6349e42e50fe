/*
 * Converts the session timeout between stored seconds and entered minutes: saveOrUpdate multiplies
 * the input by 60 before storing, createControl divides the stored value by 60 for the form, and
 * tracking rewrites both old and new values into minutes.
 */
package com.jalvolio.config.property.user;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.StringUtil;

/**
 * Session timeout: stored in seconds, edited and tracked in minutes.
 */
public class MaxInactiveIntervalProperty extends PropertyDefinition
{
	public MaxInactiveIntervalProperty()
	{
		super("LOTS.client.MAX_INACTIVE_INTERVAL", Integer.valueOf(3600));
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
			// Entering 30 stores 1800; non-numeric text is rethrown as the unchecked
			// RMRuntimeException and nothing is saved.
			newValue = (Integer.parseInt(newValue.toString())) * 60;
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
			// Null or non-numeric stored text throws NumberFormatException, so value stays null
			// and the declared default applies.
			value = Integer.valueOf((String)this.getValue());
		}
		catch (NumberFormatException e) {}
		if (value == null)
		{
			value = PropertyDefinition.MAX_INACTIVE_INTERVAL.getDefaultInt();
		}
		// Integer division truncates: 3600 gives 60, and 90 gives 1.
		Integer noOfMinutes = value / 60;
		ctrl.setValue(noOfMinutes);
		return ctrl;
	}
	
	@Override
	protected void doAdditionalPropertyFieldTracking(ConfigurationTracking tracking)
	{
		// Non-numeric values are kept as they are; a numeric 1800 is recorded as 30.
		if(StringUtil.isNumeric(tracking.getOldValue())){
			Integer minutes = StringUtil.parseInt(tracking.getOldValue())/60;
			tracking.setOldValue(minutes.toString());
		}
		if(StringUtil.isNumeric(tracking.getNewValue())){
			Integer minutes = StringUtil.parseInt(tracking.getNewValue())/60;
			tracking.setNewValue(minutes.toString());
		}
	}
}

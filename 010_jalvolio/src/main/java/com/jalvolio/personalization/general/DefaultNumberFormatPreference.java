/*
 * Defines the number-format preference the same way as the date format. Stored text is returned as
 * a string unless it is null or blank, the control lists each format NumberFormat reports as
 * valid, and validateValue rejects non-blank values not in that list.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.format.NumberFormat;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class DefaultNumberFormatPreference extends Preference
{
	public DefaultNumberFormatPreference()
	{
		super(Message.GENERAL, Message.DEFAULTS, MessageAdministration.NUMBER_FORMAT, "#,###.##");
	}

	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		String numberFormat = configured.getValue();

		// A blank value such as " " is read as unset and yields null, not an empty string.
		if ((numberFormat == null) || (numberFormat.trim().length() == 0))
		{
			return null;
		}

		return numberFormat;
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl select = new SelectControl(getLabel(), false);

		for (String value : NumberFormat.getValidValues())
		{
			select.addOption(value);
		}

		Object value = configurable.getValue(this);
		select.setValue(value);
		return select;
	}

	public static void validateValue(String value)
	throws ValidationException
	{
		// Null and blank values are accepted so the preference can be cleared; anything else must
		// match a valid entry exactly, untrimmed.
		if ((value != null) && (value.trim().length() > 0))
		{
			if (!NumberFormat.getValidValues().contains(value))
			{
				throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(ApplicationUser.NUMBER_FORMAT, value));
			}
		}
	}
}

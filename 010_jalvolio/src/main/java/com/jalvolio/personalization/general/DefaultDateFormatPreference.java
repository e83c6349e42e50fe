/*
 * Defines the date-format preference among the general defaults. A stored value is read back as
 * its string, and null or blank text is read as no value. The form control lists every format
 * DateFormat reports as valid, and validateValue rejects any non-blank entry outside that list.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.personalization.Preference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

public class DefaultDateFormatPreference extends Preference
{
	public DefaultDateFormatPreference()
	{
		super(Message.GENERAL, Message.DEFAULTS, MessageAdministration.DATE_FORMAT, "MM/DD/YYYY");
	}

	public Object toValue(AdfConfiguredProperty configured, Object currentValue)
	{
		String dateFormat = configured.getValue();

		// Whitespace-only text such as "   " trims to length zero and is read as unset, so null is
		// returned rather than the raw spaces.
		if ((dateFormat == null) || (dateFormat.trim().length() == 0))
		{
			return null;
		}

		return dateFormat;
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl select = new SelectControl(getLabel(), false);

		for (String value : com.jalvolio.metadata.format.DateFormat.getValidValues())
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
		// Null and blank values pass, so the preference can be cleared. Any other value must
		// appear in the valid list exactly as given, without trimming.
		if ((value != null) && (value.trim().length() > 0))
		{
			if (!com.jalvolio.metadata.format.DateFormat.getValidValues().contains(value))
			{
				throw new ValidationException(Message.INVALID_OBJECT_VALUE.args(ApplicationUser.DATE_FORMAT, value));
			}
		}
	}
}

/*
 * Boolean preference, defaulting to false, for whether the most recent module is the default one;
 * it has no form control of its own, because createControl always throws
 * UnsupportedOperationException.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.BooleanPreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;

public class DefaultModuleMostRecentPreference extends BooleanPreference
{
	public DefaultModuleMostRecentPreference()
	{
		super(Message.GENERAL, Message.DEFAULTS, Message.MOST_RECENT_MODULE, false);
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		throw new UnsupportedOperationException();
	}
}

/*
 * String preference holding the default module. The control offers each module's ref with its
 * label, an extra most-recent option, and an empty choice shown as the default message in square
 * brackets.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.StringPreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.Module;

public class DefaultModulePreference extends StringPreference
{
	public DefaultModulePreference()
	{
		super(Message.GENERAL, Message.DEFAULTS, Message.DEFAULT_MODULE, null);
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl(getLabel(), false);
		ctrl.setNullText(new Message("[").append(Message.DEFAULT_WITHOUT_BRACKETS).append("]"));

		for (Module module : ApplicationWithModules.getInstanceWithModules().getModules())
		{
			ctrl.addOption(module.getRef(), module.getLabel());
		}

		ctrl.addOption(Message.MOST_RECENT_MODULE.getUnTranslatedText(), Message.MOST_RECENT_MODULE);
		Object value = configurable.getValue(this);
		// The separate most-recent boolean overrides the stored module ref; a null Boolean counts
		// as not set.
		Boolean defaultToMostRecent = (Boolean) configurable.getValue(Module.PREFERENCE_DEFAULT_MOST_RECENT);

		if ((defaultToMostRecent != null) && defaultToMostRecent.booleanValue())
		{
			// The option value is the untranslated message text, which matches the value added for
			// that option above, so the select shows it as chosen.
			value = Message.MOST_RECENT_MODULE.getUnTranslatedText();
		}

		ctrl.setValue(value);
		return ctrl;
	}
}

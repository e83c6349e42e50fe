/*
 * Integer preference for the default page size, constructed with 20 as its default. getDefault
 * returns 15 instead on Internet Explorer 6 requests, and the control offers sizes from 10 to 100.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.personalization.IntPreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.servlet.RequestContext;

public class DefaultPageSizePreference extends IntPreference
{
	public DefaultPageSizePreference()
	{
		super(Message.GENERAL, Message.PERFORMANCE, Message.DEFAULT_PAGE_SIZE, 20);
	}

	public Object getDefault()
	{
		RequestContext appContext = RequestContext.getInstance();

		// With no current request context the browser check is skipped and the base default
		// applies.
		if ((appContext != null) && appContext.isInternetExplorer6())
		{
			return 15;
		}

		return super.getDefault();
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		SelectControl ctrl = new SelectControl(getLabel(), false, false,
				MetadataManager.getInstance().getType(Integer.class.getName()));

		// Steps of 5 give 19 options (10, 15, 20, ... 100), which include both possible defaults.
		for (int i = 10; i <= 100; i += 5)
		{
			ctrl.addOption(new Integer(i));
		}

		ctrl.setValue(configurable.getValue(this));
		return ctrl;
	}
}

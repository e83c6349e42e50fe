/*
 * Boolean preference for showing a basic tree control, off by default but on for Internet Explorer
 * 6 requests; without a request context the superclass default applies.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.BooleanPreference;
import com.jalvolio.ui.servlet.RequestContext;

/**
 * Preference indicating whether to display a basic tree control.
 * 
 */
public class TreePreference 
extends BooleanPreference 
{
	public TreePreference()
	{
		super( Message.GENERAL, Message.PERFORMANCE, Message.DISPLAY_A_BASIC_TREE_CONTROL, false );
	}

	/**
	 * @see com.jalvolio.personalization.BooleanPreference#getDefault()
	 */
	public Object getDefault()
	{
		RequestContext appContext = RequestContext.getInstance();

		if( appContext != null && appContext.isInternetExplorer6() )
			return true;
		else
			return super.getDefault();
	}
}

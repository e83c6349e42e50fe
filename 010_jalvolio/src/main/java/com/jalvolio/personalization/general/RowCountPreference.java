/*
 * Boolean preference for computing row counts beside query folders, defaulting to the application
 * setting except for Internet Explorer 6 requests, where it defaults to false.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.BooleanPreference;
import com.jalvolio.ui.servlet.RequestContext;

/**
 * Preference indicating whether to display the row count. 
 * 
 */
public class RowCountPreference 
extends BooleanPreference 
{
	public RowCountPreference()
	{
		super( Message.GENERAL, Message.PERFORMANCE, Message.CALCULATE_ROW_COUNTS_BESIDE_QUERY_FOLDERS, ApplicationProperties.displayRowCount() );
	}

	public Object getDefault()
	{
		// With no current request context the browser check is skipped and the application setting
		// is returned.
		RequestContext appContext = RequestContext.getInstance();

		if( appContext != null && appContext.isInternetExplorer6() )
			return false;
		else
			return ApplicationProperties.displayRowCount(); 
	}
}

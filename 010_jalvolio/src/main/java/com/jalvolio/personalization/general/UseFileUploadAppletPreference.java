package com.jalvolio.personalization.general;

import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.BooleanPreference;

/**
 * Preference indicating whether or not to use the file upload applet
 * 
 */
public class UseFileUploadAppletPreference
	extends BooleanPreference
{

	/**
	 * Constructor
	 */
	public UseFileUploadAppletPreference()
	{
		// Off by default.
		super( Message.GENERAL, Message.DEFAULTS, Message.USE_FILE_UPLOAD_APPLET, false );
	}
	
}

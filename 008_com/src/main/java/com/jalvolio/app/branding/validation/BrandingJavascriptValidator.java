package com.jalvolio.app.branding.validation;

import com.jalvolio.exception.RMException;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * This class validates uploaded javascript files by the user. It performs following actions : 1. Warn if the javascript file is not empty.
 */
public class BrandingJavascriptValidator
{
	//the File to validate
	private final File fileToValidate;
	private static final Logger s_log = Logger.getLogger( BrandingJavascriptValidator.class );
	//The messages identifying issues during validation
	private BrandingNotification notifications;

	/**
	 * Constructor.
	 * 
	 * @param javascriptFile
	 * @param notifications
	 * @throws RMException
	 */
	public BrandingJavascriptValidator( File javascriptFile , BrandingNotification notifications ) throws RMException
	{
		this.notifications = notifications;
		this.fileToValidate = javascriptFile;
	}

	/**
	 * This is the main validate method
	 */
	public BrandingNotification validate()
	{
		s_log.debug( "Validating file " + fileToValidate );
		// Non-empty means any byte at all, even whitespace or comments, so such a file raises a
		// warning; an empty or missing file is silent.
		if( fileToValidate.length() != 0 )
		{
			notifications.addTypedWarningMessage( BrandingNotification.TypedWarning.JS_IN_EXTERNAL_FILE, fileToValidate.getName() );
			s_log.warn( "WARNING : Branding package has javascript in file " + fileToValidate.getName() );
		}

		return notifications;
	}

}

package com.jalvolio.app.branding.validation;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.util.StreamUtil;

import java.io.File;

import org.apache.log4j.Logger;

/**
 * This class validates the in-memory representation of uploaded css files by the user. It performs following actions : 1. Check for CORS in css file.
 */
public class BrandingCSSValidator
{
	//the File to validate
	private final File fileToValidate;
	private static final Logger s_log = Logger.getLogger( BrandingCSSValidator.class );
	//CSS file as String
	private String cssFileAsString;
	//The messages identifying issues during validation
	private BrandingNotification notification = new BrandingNotification();

	/**
	 * Constructor. Reads the css file into memory.
	 * 
	 * @param htmlFile
	 * @throws RMException
	 */
	public BrandingCSSValidator( File htmlFile ) throws RMException
	{
		this.fileToValidate = htmlFile;
		// The whole file is read into memory at construction, so a read failure surfaces as
		// RMException here rather than from validate.
		this.cssFileAsString = StreamUtil.getString( fileToValidate );
	}

	/**
	 * This is the main validate method
	 * 
	 * @throws ValidationException
	 */
	public BrandingNotification validate() throws ValidationException
	{
		s_log.debug( "Validating file " + fileToValidate );

		// A plain substring test: any absolute http or https URL anywhere in the text, including
		// comments, raises one CORS_IN_CSS error for this file.
		if( (cssFileAsString.contains( "http://" )) || (cssFileAsString.contains( "https://" )) )
		{
			notification.addTypedErrorMessage( BrandingNotification.TypedError.CORS_IN_CSS, fileToValidate.getName() );
		}

		return notification;
	}

}

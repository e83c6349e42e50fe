package com.jalvolio.app.branding.validation;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;

/**
 * This class validates uploaded files by the user. It performs following actions : 1. Check that the file extension is one of the
 * supported extensions
 */
public class BrandingFileExtensionValidator
{
	//the File to validate
	private final File fileToValidate;
	private List<String> supportedExtensions;
	private static final Logger s_log = Logger.getLogger( BrandingFileExtensionValidator.class );
	//The messages identifying issues during validation
	private BrandingNotification notification;

	/**
	 * Constructor.
	 * 
	 * @param htmlFile
	 * @param supportedExtensions
	 * @param notifications
	 */
	public BrandingFileExtensionValidator( File htmlFile , List<String> supportedExtensions , BrandingNotification notifications )
	{
		this.notification = notifications;
		this.fileToValidate = htmlFile;
		// A null list is replaced by an empty one, so validate then rejects every file as
		// unsupported instead of throwing.
		if( supportedExtensions == null )
		{
			supportedExtensions = new ArrayList<String>();

		}
		this.supportedExtensions = supportedExtensions;
	}

	/**
	 * This is the main validate method
	 */
	public BrandingNotification validate()
	{
		s_log.debug( "Validating file " + fileToValidate );

		// The extension is taken without the dot and compared case-sensitively, so "logo.PNG"
		// fails against "png"; a name with no extension yields "" and is rejected unless "" is
		// listed.
		if( !supportedExtensions.contains( FilenameUtils.getExtension( fileToValidate.getName() ) ) )
		{
			notification.addTypedErrorMessage( BrandingNotification.TypedError.UNSUPPORTED_EXTENSION, fileToValidate.getName() );
		}

		return notification;
	}

}

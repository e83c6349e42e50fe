package com.jalvolio.app.branding.validation;

import com.jalvolio.exception.RMException;
import com.jalvolio.util.StreamUtil;

import java.io.File;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class validates uploaded json files by the user. It performs following actions : 1. Check that the file can be parsed as a json
 * object
 */
public class BrandingJSONValidator
{
	//the File to validate
	private final File fileToValidate;
	private final String jsonFile;
	private static final Logger s_log = Logger.getLogger( BrandingJSONValidator.class );
	//The messages identifying issues during validation
	private BrandingNotification notification;

	/**
	 * Constructor. Reads the json file into memory.
	 * 
	 * @param htmlFile
	 * @param notifications
	 * @throws RMException
	 */
	public BrandingJSONValidator( File htmlFile , BrandingNotification notifications ) throws RMException
	{
		this.notification = notifications;
		this.fileToValidate = htmlFile;
		// The file is read in the constructor, so a read failure is thrown here and validate never
		// runs.
		this.jsonFile = StreamUtil.getString( fileToValidate );
	}

	/**
	 * This is the main validate method
	 */
	public BrandingNotification validate()
	{
		if( s_log.isDebugEnabled() )
		{
			s_log.debug( "Validating file " + fileToValidate );
		}

		// Content must be a JSON object; a top-level array or an empty file gives INVALID_JSON.
		if( !validateJson() )
		{
			notification.addTypedErrorMessage( BrandingNotification.TypedError.INVALID_JSON, fileToValidate.getName() );
		}

		return notification;
	}

	/**
	 * This method parses a string and generates object from it. In case of failure, logs the error and returns false
	 * 
	 * @return
	 */
	private boolean validateJson()
	{
		boolean result = false;
		try
		{
			//try creating an object from string
			new JSONObject( jsonFile );
			result = true;
		}
		catch( JSONException ex )
		{
			s_log.error( "Failed to parse the json file " + fileToValidate.getName(), ex );
			return result;
		}
		return result;
	}
}

package com.jalvolio.app.branding.validation;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.util.StreamUtil;

import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.apache.log4j.Logger;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * This class validates the in-memory representation of uploaded html files by the user. It performs following actions : 1. Check for iframes in the
 * html document 2. Check for javascript in html file
 */
public class BrandingHTMLValidator
{
	//the File to validate
	private final File fileToValidate;
	private static final Logger s_log = Logger.getLogger( BrandingHTMLValidator.class );
	private Document htmlDocumet;
	//The messages identifying issues during validation
	private BrandingNotification notifications;

	/**
	 * Constructor. Reads and parses the html file.
	 * 
	 * @param htmlFile
	 * @param notifications
	 * @throws RMException
	 */
	public BrandingHTMLValidator( File htmlFile , BrandingNotification notifications ) throws RMException
	{
		this.notifications = notifications;
		this.fileToValidate = htmlFile;
		String htmlFileAsString = StreamUtil.getString( fileToValidate );
		this.htmlDocumet = Jsoup.parse( htmlFileAsString );
	}

	/**
	 * This is the main validate method
	 * 
	 * @throws ValidationException
	 */
	public BrandingNotification validate() throws ValidationException
	{
		s_log.debug( "Validating file " + fileToValidate );

		// Order fixes the order of findings; errors and warnings go into the shared notification
		// passed in.
		validateFormTag();
		validateForIFrames();
		validateForJavascript();
		validateForCORSLinks();

		return notifications;
	}

	/**
	 * Checks for javascript in the file
	 */
	private void validateForJavascript()
	{
		Elements scriptElements = htmlDocumet.getElementsByTag( "script" );
		// Any script tag, inline or with src, gives a warning rather than an error.
		if( scriptElements.size() != 0 )
		{
			notifications.addTypedWarningMessage( BrandingNotification.TypedWarning.JS_IN_HTML, fileToValidate.getName() );
			s_log.warn( "WARNING: Branding package has javascript in file " + fileToValidate.getName() );
		}

	}

	/**
	 * Checks for iframes in the file
	 * 
	 */
	private void validateForIFrames()
	{
		Elements iFrameElements = htmlDocumet.getElementsByTag( "iframe" );
		if( iFrameElements.size() != 0 )
		{
			notifications.addTypedErrorMessage( BrandingNotification.TypedError.HTML_IFRAMES, fileToValidate.getName() );
		}
	}

	/**
	 * Checks for external http/https links in anchors and images in the file
	 * 
	 */
	private void validateForCORSLinks()
	{
		// "^=http" already matches "https" values, so the https selectors never add anything
		// beyond it; only anchor href and img src are checked.
		Elements httpCORSLinksForAnchor = htmlDocumet.select( "a[href^=http]" );
		Elements httpsCORSLinksForAnchor = htmlDocumet.select( "a[href^=https]" );
		Elements httpCORSLinksForImage = htmlDocumet.select( "img[src^=http]" );
		Elements httpsCORSLinksForImage = htmlDocumet.select( "img[src^=https]" );

		if( ( httpCORSLinksForAnchor.size() != 0 || httpsCORSLinksForAnchor.size() != 0 ) )
		{
			notifications.addTypedWarningMessage( BrandingNotification.TypedWarning.CORS_IN_HTML_LINK, fileToValidate.getName() );
			s_log.warn( "WARNING: Branding package has CORS in html link for file " + fileToValidate.getName() );
		}
		if( ( httpCORSLinksForImage.size() != 0 ) || ( httpsCORSLinksForImage.size() != 0 ) )
		{

			notifications.addTypedWarningMessage( BrandingNotification.TypedWarning.CORS_IN_HTML_IMG, fileToValidate.getName() );
			// Flags img src pointing at http(s); the logged text refers to javascript but the
			// warning raised is CORS_IN_HTML_IMG.
			s_log.warn( "WARNING: Branding package has javascript in img src for file " + fileToValidate.getName() );
		}

	}

	/**
	 * Check for form field if file is of type login-html
	 */
	private void validateFormTag()
	{
		// Exact, case-sensitive name match; only a file named exactly "login.html" must post to
		// j_security_check.
		if( FilenameUtils.getName( fileToValidate.getName() ).equals( "login.html" ) )
		{
			Elements httpCORSLinksForAnchor = htmlDocumet.select( "form[action=j_security_check]" );
			if( httpCORSLinksForAnchor.size() == 0 )
			{
				notifications.addTypedErrorMessage( BrandingNotification.TypedError.FORM_ACTION, fileToValidate.getName() );
			}
		}
	}

}

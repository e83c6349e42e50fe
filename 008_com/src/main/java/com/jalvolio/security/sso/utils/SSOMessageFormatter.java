/*
 * Holds the fixed user-facing texts of the single sign-on flow and fills in their {n}
 * placeholders. Callers take the shared instance from getInstance and fetch a pattern with one of
 * the getters. They then pass that pattern and its arguments to formatMessage, which runs
 * java.text.MessageFormat and logs the result at debug level.
 */
package com.jalvolio.security.sso.utils;

import com.jalvolio.log.Logger;

import java.text.MessageFormat;

/**
 * Utility class related to formatting messages for users.
 * 
 */
public class SSOMessageFormatter {

	private static final Logger s_log = Logger
	.getLogger(SSOMessageFormatter.class.getName());
	/**
	 * Created eagerly when the class loads; it holds no mutable state, so one instance serves all
	 * callers.
	 */
	private static SSOMessageFormatter s_instance = new SSOMessageFormatter();

	/**
	 * Placeholders are MessageFormat indices: {0} and {1} take arguments[0] and arguments[1] as
	 * passed to formatMessage.
	 */
	private final static String ERROR_BLANK = "{0} can not be blank";
	private final static String ERROR_MISMATCH = "{0} and {1} do not match";
	private final static String ERROR_DIFFERENT = "{0} and {1} must be different";
	private final static String PASSWORD_REPEAT = "Password cannot be reused for {0} consecutive generations. Please type a new password.";
	private final static String SSO_SESSION_TIMEOUT_MESSAGE = "We're sorry, your session may have timed out or your request is not valid.";
	/**
	 * {0} takes the portal address that becomes the link target.
	 */
	private final static String SSO_GO_TO_COMPANY_PORTAL = "Click <a href={0}>Here</a> to go to your company's portal.";
	private final static String SSO_INVALID_CREDENTIALS = "Invalid credentials, access denied.";


	private SSOMessageFormatter() {
		// Singleton; use getInstance().
	}

	/**
	 * Get SSOMessageFormatter singleton instance.
	 * 
	 * @return <code>SSOMessageFormatter</code> instance
	 */
	public static SSOMessageFormatter getInstance() {
		return s_instance;
	}


	/**
	 * Format the arguments into the message.
	 * 
	 * @param message
	 *            <code>String</code> message to format
	 * @param arguments
	 *            <code>Object[]</code>
	 * 
	 * @return <code>String</code> formatted message
	 */
	public String formatMessage(String message, Object[] arguments) {
		// For example, getErrorMismatch() with arguments {"Password", "Confirm password"} yields
		// "Password and Confirm password do not match". A number argument is formatted for the
		// default locale, so 1000 becomes "1,000" in English locales.
		String formattedMessage = MessageFormat.format(message, arguments);

		// The check skips building the log string when debug output is off.
		if (s_log.isDebugEnabled()) {
			s_log.debug("formattedMessage :" + formattedMessage);
		}

		return formattedMessage;
	}

	public String getErrorBlank()
	{
		return ERROR_BLANK;
	}
	public String getErrorMismatch()
	{
		return ERROR_MISMATCH;
	}
	public String getErrorDifferent()
	{
		return ERROR_DIFFERENT;
	}
	public String getPasswordRepeat()
	{
		return PASSWORD_REPEAT;
	}
	public String getSSOTimeOutMessage()
	{
		return SSO_SESSION_TIMEOUT_MESSAGE;
	}
	public String getSSOGoToCompanyPortal()
	{
		return SSO_GO_TO_COMPANY_PORTAL;
	}
	public String getSSOInvalidCredentialsMessage()
	{
		return SSO_INVALID_CREDENTIALS;
	}
}

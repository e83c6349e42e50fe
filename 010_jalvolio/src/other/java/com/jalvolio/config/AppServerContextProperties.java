package com.jalvolio.config;

/**
 * Context-specific settings such as product title and release number.
 * 
 */

public class AppServerContextProperties
{
	/**
	 * Built by appending the registered-trademark character to each word; the fields below start
	 * out with this same text.
	 */
	public static final String IBM_MELNENIX = new StringBuilder("IBM").append('\u00AE').append(" Melnenix").append(
			'\u00AE').toString();

	/**
	 * These fields are public and not final, so they can be reassigned at run time.
	 */
	public static String BANNER_TITLE = IBM_MELNENIX;
	public static String BROWSER_TITLE = IBM_MELNENIX;
	public static String PRODUCT_NAME = IBM_MELNENIX;
	public static String RELEASE_NUMBER = "1.5";

	/**
	 * The application servlet mapping
	 */

	public static String APPLICATION_SERVLET_MAPPING = "app";
	
	/**
	 * The product context path
	 */

	public static String CONTEXT_PATH = "platform";

	/**
	 * Year of the last product delivery
	 */

	public static String LAST_PRODUCT_DELIVERY_YEAR = "2014";

	/**
	 * Indicator for whether banner should show IBM or Melnenix
	 */

	public static boolean MELNENIX_BRANDING = true;
}

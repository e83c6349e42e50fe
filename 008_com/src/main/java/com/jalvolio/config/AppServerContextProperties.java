package com.jalvolio.config;

import com.jalvolio.i18n.MessageAdministration;

/**
 * Identifies the properties of the application context.
 */
public class AppServerContextProperties {

    public static String APPLICATION_SERVLET_MAPPING = "app";
    
    /**
     * Year shown in the copyright statement.
     */
    public static String LAST_PRODUCT_DELIVERY_YEAR = "2017";
    
    public static String CONTEXT_PATH = "platform";
    
    /** The release number for this instance of the application. */
    public static String RELEASE_NUMBER = "1.5";
    
    public static boolean MELNENIX_BRANDING = true;
    
    /**
     * Built once at class load; the ® marks come from char appends, so the constant carries no
     * literal non-ASCII text in source.
     */
    public final static String   IBM_MELNENIX = new StringBuilder("IBM").append('\u00AE').append(" Melnenix").append('\u00ae').toString();
    
	/**
     * This is the base title for the product.
     */
    public static String BANNER_TITLE = IBM_MELNENIX;
    
    /**
     * Browser title.
     */
    public static String BROWSER_TITLE = IBM_MELNENIX;
    
    /**
     * Product name.
     */
    public static String PRODUCT_NAME = IBM_MELNENIX;
    
    /**
     * Define the default product name.
     */
    public static String DEFAULT_PRODUCT_NAME = IBM_MELNENIX
            + " " + MessageAdministration.COMMON_PLATFORM.getUnTranslatedText();
    
    /**
     * Default browser title.
     */
    public static String DEFAULT_BROWSER_TITLE = IBM_MELNENIX
            + " " + MessageAdministration.COMMON_PLATFORM.getUnTranslatedText();
    
    /**
     * These constants define the default app files' locations and names.
     */
    public static String DEFAULT_FAVORITE_ICON = "branding_logos/favicon.ico";
    /**
     * Paths are relative; these are the defaults used when no branding override is supplied.
     */
    public static String DEFAULT_CORPORATE_LOGO = "branding_logos/ibm-corp-logo.png";
    public static String DEFAULT_RIGHT_HEADER_LOGO = "branding_logos/banner-logo-ibm.png";
    public static String DEFAULT_LEFT_HEADER_LOGO = DEFAULT_CORPORATE_LOGO;
    
    /**
     * Default colors of the header, application menu and search field, as "#rrggbb".
     */
    public static String DEFAULT_HEADER_BACKGROUND = "#0772a9";
    public static String DEFAULT_HEADER_FOREGROUND = "#ffffff";
    public static String DEFAULT_HEADER_ROLLOVER_BACKGROUND = "#05386b";
    public static String DEFAULT_HEADER_ROLLOVER_FOREGROUND = "#ffffff";
    public static String DEFAULT_APP_MENU_BACKGROUND = "#efefef";
    public static String DEFAULT_APP_MENU_FOREGROUND = "#101010";
    public static String DEFAULT_SEARCH_BACKGROUND = "#ffffff";
    public static String DEFAULT_SEARCH_FOREGROUND = "#101010";
    public static String DEFAULT_BRANDING_STYLE = "#0772a9";
}

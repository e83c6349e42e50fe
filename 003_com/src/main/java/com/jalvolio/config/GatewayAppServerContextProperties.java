package com.jalvolio.config;

import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;

/**
 * The gateway's defaults for the branding of the suite: the product names and browser titles of
 * each suite application, the extra logos (class path resources) and the extra style colors
 * ("#rrggbb"). The platform's defaults (header, menu and search colors, header logos) are
 * inherited.
 */
public class GatewayAppServerContextProperties extends AppServerContextProperties {

    /**
     * Product names: the product, then the application's name.
     */
    public static String DEFAULT_PRODUCT_NAME_VSM = IBM_MELNENIX + " " + MessageVSM.VIRTUAL_SUPPLIER_MASTER.getUnTranslatedText();
    /**
     * Each name is the inherited IBM_MELNENIX, one space, then the application's untranslated
     * name, so product names are never localized.
     */
    public static String DEFAULT_PRODUCT_NAME_ECM = IBM_MELNENIX + " " + MessageVSM.CONTRACT_MANAGEMENT.getUnTranslatedText();
    public static String DEFAULT_PRODUCT_NAME_ESP = IBM_MELNENIX + " " + MessageVSM.SOURCING.getUnTranslatedText();
    public static String DEFAULT_PRODUCT_NAME_PGM = IBM_MELNENIX + " " + MessagePGM.PROGRAM_MANAGEMENT.getUnTranslatedText();
    public static String DEFAULT_PRODUCT_NAME_SLM = IBM_MELNENIX + " " + MessageVSM.SUPPLIER_LIFECYCLE_MANAGEMENT.getUnTranslatedText();
    public static String DEFAULT_PRODUCT_NAME_SPEND = IBM_MELNENIX + " " + MessageVSM.SPEND_ANALYSIS.getUnTranslatedText();

    /**
     * Browser titles, the same as the product names.
     */
    public static String DEFAULT_BROWSER_TITLE_VSM = DEFAULT_PRODUCT_NAME_VSM;
    /**
     * These copy the product names once, when the class is initialized. Assigning a product name
     * later leaves its browser title as it was.
     */
    public static String DEFAULT_BROWSER_TITLE_ECM = DEFAULT_PRODUCT_NAME_ECM;
    public static String DEFAULT_BROWSER_TITLE_ESP = DEFAULT_PRODUCT_NAME_ESP;
    public static String DEFAULT_BROWSER_TITLE_PGM = DEFAULT_PRODUCT_NAME_PGM;
    public static String DEFAULT_BROWSER_TITLE_SLM = DEFAULT_PRODUCT_NAME_SLM;
    public static String DEFAULT_BROWSER_TITLE_SPEND = DEFAULT_PRODUCT_NAME_SPEND;

    /**
     * Logos of the navigation bar, of reports (SLM) and of dialogs (ECM), beside the platform's
     * logos.
     */
    public static String DEFAULT_NAVBAR_LOGO = "branding_logos/navbar-logo.png";
    /**
     * The "branding_logos/" start makes LogoUtil read these from the webapp or the class path, not
     * from a branding package's attachments.
     */
    public static String DEFAULT_REPORT_LOGO = "branding_logos/report-logo.png";
    public static String DEFAULT_DIALOG_LOGO = "branding_logos/dialog-logo.png";

    /**
     * Colors of the navigation bar separator, of the header drop-down menus and of the selected
     * item.
     */
    public static String DEFAULT_NAVBAR_SEPARATOR = "#0772a9";
    /**
     * Keep the "#rrggbb" form when changing these.
     */
    public static String DEFAULT_HEADER_DROPDOWN_BACKGROUND = "#ffffff";
    public static String DEFAULT_HEADER_DROPDOWN_FOREGROUND = "#101010";
    public static String DEFAULT_SELECTED_ITEM_BACKGROUND = "#0772a9";
    public static String DEFAULT_SELECTED_ITEM_FOREGROUND = "#ffffff";
}

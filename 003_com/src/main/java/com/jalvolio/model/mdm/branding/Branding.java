/*
 * Extends the base branding model with per-application product names and browser titles,
 * header-dropdown and selected-item colours, a navbar separator, and navbar, report and dialog
 * logos, each held as a model attribute. When the branding is a system package, every getter
 * returns a fixed default from GatewayAppServerContextProperties; otherwise it returns the stored
 * value. Because of this, the system-value hooks, the deploy methods and toXML all see those
 * defaults for a system package. Each deploy method runs the superclass step first. It then
 * publishes values for the owner account through BrandingUtility and writes them to the
 * configuration service under the suite application name, logging failures only once the system is
 * initialized. toXML adds only the attributes for the branding's type and its installed
 * applications.
 */
package com.jalvolio.model.mdm.branding;

import com.ibm.ssm.config.mgmt.ApplicationName;
import com.ibm.ssm.config.mgmt.service.ConfigManagementService;
import com.ibm.ssm.config.mgmt.service.ConfigServiceManager;
import com.ibm.ssm.config.mgmt.type.BaseProperty;
import com.ibm.ssm.config.mgmt.type.BinaryProperty;
import com.ibm.ssm.config.mgmt.type.StringProperty;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.GatewayAppServerContextProperties;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.table.TableUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Adds these attributes to the inherited definition and hooks. Superclass attributes such as
 * FAVORITE_ICON and the colour getters used in deployProductStyles come from the parent class.
 */
public class Branding extends com.jalvolio.model.branding.Branding {
    /**
     * Each constant is looked up by name in the inherited DEFINITION when the class is
     * initialized. Static fields initialize in textual order, so these constants exist before the
     * static blocks below read their names.
     */
    public static final Attribute PRODUCT_NAME = DEFINITION.getAttribute("productName");
    public static final Attribute PRODUCT_NAME_ECM = DEFINITION.getAttribute("productNameECM");
    public static final Attribute PRODUCT_NAME_ESP = DEFINITION.getAttribute("productNameESP");
    public static final Attribute PRODUCT_NAME_PGM = DEFINITION.getAttribute("productNamePGM");
    public static final Attribute PRODUCT_NAME_SLM = DEFINITION.getAttribute("productNameSLM");
    public static final Attribute PRODUCT_NAME_SPEND = DEFINITION.getAttribute("productNameSpend");
    public static final Attribute PRODUCT_NAME_TOU = DEFINITION.getAttribute("productNameTOU");
    public static final Attribute BROWSER_TITLE = DEFINITION.getAttribute("browserTitle");
    public static final Attribute BROWSER_TITLE_ECM = DEFINITION.getAttribute("browserTitleECM");
    public static final Attribute BROWSER_TITLE_ESP = DEFINITION.getAttribute("browserTitleESP");
    public static final Attribute BROWSER_TITLE_PGM = DEFINITION.getAttribute("browserTitlePGM");
    public static final Attribute BROWSER_TITLE_SLM = DEFINITION.getAttribute("browserTitleSLM");
    public static final Attribute BROWSER_TITLE_SPEND = DEFINITION.getAttribute("browserTitleSpend");
    public static final Attribute BROWSER_TITLE_TOU = DEFINITION.getAttribute("browserTitleTOU");
    public static final Attribute NAVBAR_SEPARATOR = DEFINITION.getAttribute("navbarSeparator");
    public static final Attribute HEADER_BACKGROUND = DEFINITION.getAttribute("headerBackground");
    public static final Attribute HEADER_FOREGROUND = DEFINITION.getAttribute("headerForeground");
    public static final Attribute HEADER_ROLLOVER_BACKGROUND = DEFINITION.getAttribute("headerRolloverBackground");
    public static final Attribute HEADER_ROLLOVER_FOREGROUND = DEFINITION.getAttribute("headerRolloverForeground");
    public static final Attribute HEADER_DROPDOWN_BACKGROUND = DEFINITION.getAttribute("headerDropdownBackground");
    public static final Attribute HEADER_DROPDOWN_FOREGROUND = DEFINITION.getAttribute("headerDropdownForeground");
    public static final Attribute SELECTED_ITEM_BACKGROUND = DEFINITION.getAttribute("selectedItemBackground");
    public static final Attribute SELECTED_ITEM_FOREGROUND = DEFINITION.getAttribute("selectedItemForeground");
    public static final Attribute LEFT_HEADER_LOGO = DEFINITION.getAttribute("leftHeaderLogo");
    public static final Attribute RIGHT_HEADER_LOGO = DEFINITION.getAttribute("rightHeaderLogo");
    public static final Attribute NAVBAR_LOGO = DEFINITION.getAttribute("navbarLogo");
    public static final Attribute REPORT_LOGO = DEFINITION.getAttribute("reportLogo");
    public static final Attribute DIALOG_LOGO = DEFINITION.getAttribute("dialogLogo");


    /**
     * A protected constructor, so only subclasses or code in this package can create instances.
     */
    protected Branding() {
        super();
    }

   
    public String getProductName() {
        // Boolean.TRUE.equals treats a null from isSystemPackage as false, so a null result uses
        // the stored value. A system package always gets the fixed default and ignores anything
        // stored. Every getter in the class follows this pattern with the same false argument to
        // getValue.
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_VSM;
        }
        // The cast means a stored value that is not a String fails here with a ClassCastException
        // instead of being converted.
        return (String) getValue(PRODUCT_NAME, false);
    }

    public String getProductNameECM() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_ECM;
        }
        return (String) getValue(PRODUCT_NAME_ECM, false);
    }

    /**
     * Setters store without checking isSystemPackage. On a system package the stored value is kept
     * but hidden, because the matching getter still returns the default.
     */
    public void setProductNameECM(String productNameECM) {
        setValue(PRODUCT_NAME_ECM, productNameECM, false);
    }

    public String getProductNameESP() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_ESP;
        }
        return (String) getValue(PRODUCT_NAME_ESP, false);
    }

    public void setProductNameESP(String productNameESP) {
        setValue(PRODUCT_NAME_ESP, productNameESP, false);
    }

    public String getProductNamePGM() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_PGM;
        }
        return (String) getValue(PRODUCT_NAME_PGM, false);
    }

    public void setProductNamePGM(String productNamePGM) {
        setValue(PRODUCT_NAME_PGM, productNamePGM, false);
    }

    public String getProductNameSLM() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_SLM;
        }
        return (String) getValue(PRODUCT_NAME_SLM, false);
    }

    public void setProductNameSLM(String productNameSLM) {
        setValue(PRODUCT_NAME_SLM, productNameSLM, false);
    }

    public String getProductNameSpend() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_SPEND;
        }
        return (String) getValue(PRODUCT_NAME_SPEND, false);
    }

    public void setProductNameSpend(String productNameSpend) {
        setValue(PRODUCT_NAME_SPEND, productNameSpend, false);
    }

    /**
     * For a system package this returns the same VSM default constant as getProductName, which
     * matches the default registered for this attribute in the static block below.
     */
    public String getProductNameTOU() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_VSM;
        }
        return (String) getValue(PRODUCT_NAME_TOU, false);
    }

    public void setProductNameTOU(String productNameTOU) {
        setValue(PRODUCT_NAME_TOU, productNameTOU, false);
    }

    /**
     * Like getProductName, the plain browser title has no setter here; the deploy methods and
     * UN_TRANSLATED_ATTRIBUTES do not include it.
     */
    public String getBrowserTitle() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_VSM;
        }
        return (String) getValue(BROWSER_TITLE, false);
    }

    public String getBrowserTitleECM() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_ECM;
        }
        return (String) getValue(BROWSER_TITLE_ECM, false);
    }

    public void setBrowserTitleECM(String browserTitleECM) {
        setValue(BROWSER_TITLE_ECM, browserTitleECM, false);
    }

    public String getBrowserTitleESP() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_ESP;
        }
        return (String) getValue(BROWSER_TITLE_ESP, false);
    }

    public void setBrowserTitleESP(String browserTitleESP) {
        setValue(BROWSER_TITLE_ESP, browserTitleESP, false);
    }

    public String getBrowserTitlePGM() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_PGM;
        }
        return (String) getValue(BROWSER_TITLE_PGM, false);
    }

    public void setBrowserTitlePGM(String browserTitlePGM) {
        setValue(BROWSER_TITLE_PGM, browserTitlePGM, false);
    }

    public String getBrowserTitleSLM() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_SLM;
        }
        return (String) getValue(BROWSER_TITLE_SLM, false);
    }

    public void setBrowserTitleSLM(String browserTitleSLM) {
        setValue(BROWSER_TITLE_SLM, browserTitleSLM, false);
    }

    public String getBrowserTitleSpend() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_SPEND;
        }
        return (String) getValue(BROWSER_TITLE_SPEND, false);
    }

    public void setBrowserTitleSpend(String browserTitleSpend) {
        setValue(BROWSER_TITLE_SPEND, browserTitleSpend, false);
    }

    /**
     * As with getProductNameTOU, a system package gets the VSM browser-title default, the same
     * constant getBrowserTitle returns.
     */
    public String getBrowserTitleTOU() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_VSM;
        }
        return (String) getValue(BROWSER_TITLE_TOU, false);
    }

    public void setBrowserTitleTOU(String browserTitleTOU) {
        setValue(BROWSER_TITLE_TOU, browserTitleTOU, false);
    }

    /**
     * The style getters follow the same rule: a system package gets the fixed default string, and
     * any other branding gets whatever was stored, which may be null if nothing was set.
     */
    public String getNavbarSeparator() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_NAVBAR_SEPARATOR;
        }
        return (String) getValue(NAVBAR_SEPARATOR, false);
    }

    public void setNavbarSeparator(String navbarSeparator) {
        setValue(NAVBAR_SEPARATOR, navbarSeparator, false);
    }

    public String getHeaderDropdownBackground() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_HEADER_DROPDOWN_BACKGROUND;
        }
        return (String) getValue(HEADER_DROPDOWN_BACKGROUND, false);
    }

    public void setHeaderDropdownBackground(String headerDropdownBackground) {
        setValue(HEADER_DROPDOWN_BACKGROUND, headerDropdownBackground, false);
    }

    public String getHeaderDropdownForeground() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_HEADER_DROPDOWN_FOREGROUND;
        }
        return (String) getValue(HEADER_DROPDOWN_FOREGROUND, false);
    }

    public void setHeaderDropdownForeground(String headerDropdownForeground) {
        setValue(HEADER_DROPDOWN_FOREGROUND, headerDropdownForeground, false);
    }

    public String getSelectedItemBackground() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_SELECTED_ITEM_BACKGROUND;
        }
        return (String) getValue(SELECTED_ITEM_BACKGROUND, false);
    }

    public void setSelectedItemBackground(String selectedItemBackground) {
        setValue(SELECTED_ITEM_BACKGROUND, selectedItemBackground, false);
    }

    public String getSelectedItemForeground() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_SELECTED_ITEM_FOREGROUND;
        }
        return (String) getValue(SELECTED_ITEM_FOREGROUND, false);
    }

    public void setSelectedItemForeground(String selectedItemForeground) {
        setValue(SELECTED_ITEM_FOREGROUND, selectedItemForeground, false);
    }

    /**
     * Logo getters return a String resource name, not image bytes; deployNavbarLogos turns these
     * names into bytes through LogoUtil.
     */
    public String getNavbarLogo() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_NAVBAR_LOGO;
        }
        return (String) getValue(NAVBAR_LOGO, false);
    }

    public void setNavbarLogo(String navbarLogo) {
        setValue(NAVBAR_LOGO, navbarLogo, false);
    }

    public String getReportLogo() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_REPORT_LOGO;
        }
        return (String) getValue(REPORT_LOGO, false);
    }

    public void setReportLogo(String reportLogo) {
        setValue(REPORT_LOGO, reportLogo, false);
    }

    public String getDialogLogo() {
        if (Boolean.TRUE.equals(isSystemPackage())) {
            return GatewayAppServerContextProperties.DEFAULT_DIALOG_LOGO;
        }
        return (String) getValue(DIALOG_LOGO, false);
    }

    public void setDialogLogo(String dialogLogo) {
        setValue(DIALOG_LOGO, dialogLogo, false);
    }
    
    /**
     * Lets the superclass finish its update handling first, then refreshes dependent UI state.
     */
    @Override
    public void onUpdate() throws RMException {
        super.onUpdate();
        
        // Forms and tables are refreshed only after system initialization, so updates made during
        // startup do not touch UI caches that may not exist yet.
        if (SystemInitializer.isInitialized()) {
            // Passes this branding so forms and tables can pick up the changed names, colours and
            // logos.
            FormUtil.updateForms(this);
            TableUtil.updateTables(this);
        }
    }

    /**
     * Attribute names excluded from translation, built once at class load and read-only
     * afterwards.
     */
    private static final List<String> UN_TRANSLATED_ATTRIBUTES;
    
    static {
        // Product names, browser titles, separator, colours and logos are kept literal.
        // PRODUCT_NAME and BROWSER_TITLE are not listed, so their handling is left to the
        // superclass rule.
        UN_TRANSLATED_ATTRIBUTES = Collections.unmodifiableList(Arrays.asList(new String[] {
            PRODUCT_NAME_ECM.getName(),
            PRODUCT_NAME_ESP.getName(),
            PRODUCT_NAME_PGM.getName(),
            PRODUCT_NAME_SLM.getName(),
            PRODUCT_NAME_SPEND.getName(),
            PRODUCT_NAME_TOU.getName(),
            BROWSER_TITLE_ECM.getName(),
            BROWSER_TITLE_ESP.getName(),
            BROWSER_TITLE_PGM.getName(),
            BROWSER_TITLE_SLM.getName(),
            BROWSER_TITLE_SPEND.getName(),
            BROWSER_TITLE_TOU.getName(),
            NAVBAR_SEPARATOR.getName(),
            HEADER_DROPDOWN_BACKGROUND.getName(),
            HEADER_DROPDOWN_FOREGROUND.getName(),
            SELECTED_ITEM_BACKGROUND.getName(),
            SELECTED_ITEM_FOREGROUND.getName(),
            NAVBAR_LOGO.getName(),
            REPORT_LOGO.getName(),
            DIALOG_LOGO.getName(),
        }));
    }

    @Override
    public boolean shouldTranslateAttribute(Attribute attribute) {
        // Matching is by attribute name, not identity. For example, an attribute named
        // productNameECM returns false here, while productName falls through to the superclass.
        if (UN_TRANSLATED_ATTRIBUTES.contains(attribute.getName())) {
            return false;
        }
        return super.shouldTranslateAttribute(attribute);
    }

    /**
     * Used only when the system is initialized, so failures during startup are dropped silently.
     */
    private static final Logger s_log = Logger.getLogger(Branding.class);
    /**
     * An instance field holding the enum constant's name. setPropertyValue passes it as the
     * application key for every configuration write.
     */
    final String SUITE = ApplicationName.SUITE.name();
    
    // default images list to initialize
    private static final List<String> NAVBAR_DEFAULT_FILENAMES = Collections.unmodifiableList(Arrays.asList(new String[]{
   	    GatewayAppServerContextProperties.DEFAULT_NAVBAR_LOGO,
   	    GatewayAppServerContextProperties.DEFAULT_REPORT_LOGO,
   	    GatewayAppServerContextProperties.DEFAULT_DIALOG_LOGO,
   	    "css/navbar.css"
    }));
    
    /**
     * Key of the configuration property that records when logos were last deployed, stored as a
     * millisecond timestamp string.
     */
    public static final String LOGOS_DEPLOY_TIME = "logosDeployTime";
    
    static {
        // Registers a fallback value for each attribute name with BrandingUtility when the class
        // loads. It pairs each attribute with the same constant its getter returns for a system
        // package, so the TOU name and title receive the VSM defaults.
        BrandingUtility.setDefaultProperty(PRODUCT_NAME.getName(), GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_VSM);
        BrandingUtility.setDefaultProperty(PRODUCT_NAME_ECM.getName(), GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_ECM);
        BrandingUtility.setDefaultProperty(PRODUCT_NAME_ESP.getName(), GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_ESP);
        BrandingUtility.setDefaultProperty(PRODUCT_NAME_PGM.getName(), GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_PGM);
        BrandingUtility.setDefaultProperty(PRODUCT_NAME_SLM.getName(), GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_SLM);
        BrandingUtility.setDefaultProperty(PRODUCT_NAME_SPEND.getName(), GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_SPEND);
        BrandingUtility.setDefaultProperty(PRODUCT_NAME_TOU.getName(), GatewayAppServerContextProperties.DEFAULT_PRODUCT_NAME_VSM);
        BrandingUtility.setDefaultProperty(BROWSER_TITLE.getName(), GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_VSM);
        BrandingUtility.setDefaultProperty(BROWSER_TITLE_ECM.getName(), GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_ECM);
        BrandingUtility.setDefaultProperty(BROWSER_TITLE_ESP.getName(), GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_ESP);
        BrandingUtility.setDefaultProperty(BROWSER_TITLE_PGM.getName(), GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_PGM);
        BrandingUtility.setDefaultProperty(BROWSER_TITLE_SLM.getName(), GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_SLM);
        BrandingUtility.setDefaultProperty(BROWSER_TITLE_SPEND.getName(), GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_SPEND);
        BrandingUtility.setDefaultProperty(BROWSER_TITLE_TOU.getName(), GatewayAppServerContextProperties.DEFAULT_BROWSER_TITLE_VSM);
        BrandingUtility.setDefaultProperty(NAVBAR_SEPARATOR.getName(), GatewayAppServerContextProperties.DEFAULT_NAVBAR_SEPARATOR);
        BrandingUtility.setDefaultProperty(HEADER_DROPDOWN_BACKGROUND.getName(), GatewayAppServerContextProperties.DEFAULT_HEADER_DROPDOWN_BACKGROUND);
        BrandingUtility.setDefaultProperty(HEADER_DROPDOWN_FOREGROUND.getName(), GatewayAppServerContextProperties.DEFAULT_HEADER_DROPDOWN_FOREGROUND);
        BrandingUtility.setDefaultProperty(SELECTED_ITEM_BACKGROUND.getName(), GatewayAppServerContextProperties.DEFAULT_SELECTED_ITEM_BACKGROUND);
        BrandingUtility.setDefaultProperty(SELECTED_ITEM_FOREGROUND.getName(), GatewayAppServerContextProperties.DEFAULT_SELECTED_ITEM_FOREGROUND);
        BrandingUtility.setDefaultProperty(NAVBAR_LOGO.getName(), GatewayAppServerContextProperties.DEFAULT_NAVBAR_LOGO);
        BrandingUtility.setDefaultProperty(REPORT_LOGO.getName(), GatewayAppServerContextProperties.DEFAULT_REPORT_LOGO);
        BrandingUtility.setDefaultProperty(DIALOG_LOGO.getName(), GatewayAppServerContextProperties.DEFAULT_DIALOG_LOGO);
    }
    
    /**
     * Builds a fresh list on each call, so neither the superclass list nor
     * NAVBAR_DEFAULT_FILENAMES is changed.
     */
    @Override
    protected List<String> getNavbarLogosToInitialize() {
        // add logo files defined in this class to the file list
        List<String> ret = new ArrayList<String>();
        ret.addAll(super.getNavbarLogosToInitialize());
        ret.addAll(NAVBAR_DEFAULT_FILENAMES);
        // Callers get a read-only view and cannot add files to the list.
        return Collections.unmodifiableList(ret);
    }

    /**
     * Each set/get pair writes the getter's result back into the attribute. For a system package
     * this replaces the stored value with the default; otherwise it stores the current value again
     * unchanged.
     */
    @Override
    protected void setSystemNavbarLogoValues() {
        setNavbarLogo(getNavbarLogo());
        setReportLogo(getReportLogo());
        setDialogLogo(getDialogLogo());
        // This class's logos are set before the superclass sets its own, so the superclass step
        // sees them already in place.
        super.setSystemNavbarLogoValues();
    }

    /**
     * Copies defaults into stored values the same way for the six product names and six browser
     * titles. getProductName and getBrowserTitle are left to the superclass.
     */
    @Override
    protected void setSystemProductNameValues() {
        setProductNameECM(getProductNameECM());
        setProductNameESP(getProductNameESP());
        setProductNamePGM(getProductNamePGM());
        setProductNameSLM(getProductNameSLM());
        setProductNameSpend(getProductNameSpend());
        setProductNameTOU(getProductNameTOU());
        setBrowserTitleECM(getBrowserTitleECM());
        setBrowserTitleESP(getBrowserTitleESP());
        setBrowserTitlePGM(getBrowserTitlePGM());
        setBrowserTitleSLM(getBrowserTitleSLM());
        setBrowserTitleSpend(getBrowserTitleSpend());
        setBrowserTitleTOU(getBrowserTitleTOU());
        super.setSystemProductNameValues();
    }
    
    /**
     * Applies the same copy-back to the separator and the four dropdown and selected-item colours,
     * then lets the superclass handle the remaining colours.
     */
    @Override
    protected void setSystemProductStyleValues() {
        setNavbarSeparator(getNavbarSeparator());
        setHeaderDropdownBackground(getHeaderDropdownBackground());
        setHeaderDropdownForeground(getHeaderDropdownForeground());
        setSelectedItemBackground(getSelectedItemBackground());
        setSelectedItemForeground(getSelectedItemForeground());
        super.setSystemProductStyleValues();
    }
    
    /**
     * Writes one property under the SUITE application and absorbs every Throwable, including the
     * NullPointerException raised when service is null. Because of this, one failed write never
     * stops the later writes in a deploy method.
     */
    private void setPropertyValue(ConfigManagementService service, BaseProperty<?> property) {
        try {
            service.setPropertyValue(SUITE, property);
        }
        catch (Throwable t) {
            // During startup errors are dropped without logging; after initialization they go to
            // the error log.
            if (SystemInitializer.isInitialized()) {
                s_log.error(t);
            }
        }
    }
    
    /**
     * Deploys logo names and logo bytes after the superclass has deployed its own logos.
     */
    @Override
    public void deployNavbarLogos() {
        super.deployNavbarLogos();
        
        // Logo names are published under the owner account's id, which getOwnerAccount must
        // supply; a null owner account would throw before anything is published.
        String aa_id = getOwnerAccount().getId();
        
        // BrandingUtility receives resource names, while the configuration service below receives
        // the resource bytes.
        BrandingUtility.setProperty(aa_id, NAVBAR_LOGO.getName(), getNavbarLogo());
        BrandingUtility.setProperty(aa_id, REPORT_LOGO.getName(), getReportLogo());
        BrandingUtility.setProperty(aa_id, DIALOG_LOGO.getName(), getDialogLogo());

        // Both values are prepared before the try block so that a failure can leave usable
        // fallbacks.
        ConfigManagementService service = null;
        // The actor name falls back to this literal if the configuration service or the current
        // application user cannot be read.
        String actorName = "admin";
        try {
            // If this call throws, service stays null and the username lookup is skipped. Every
            // setPropertyValue call below then fails inside its own catch, and the method still
            // completes.
            service = ConfigServiceManager.getConfigManagementService();
            // If the service was obtained but this lookup throws, the writes still go ahead,
            // attributed to "admin".
            actorName = Application.getInstance().getApplicationUser().getUsername();
        }
        catch (Throwable t) {
            if (SystemInitializer.isInitialized()) {
                s_log.error(t);
            }
        }
        
        // The deploy timestamp is written before the logo bytes, so it is recorded even if later
        // byte writes fail.
        setPropertyValue(service, new StringProperty(LOGOS_DEPLOY_TIME, String.valueOf(System.currentTimeMillis()), actorName));
        
        // A system package pushes the bytes of the built-in default resources for all six logos,
        // ignoring any stored names. Three of the defaults come from AppServerContextProperties
        // and three from GatewayAppServerContextProperties.
        if (Boolean.TRUE.equals(isSystemPackage())) {
            // The favourite icon and the left and right header logos are inherited attributes;
            // they are deployed here alongside this class's three logos.
            setPropertyValue(service, new BinaryProperty(FAVORITE_ICON.getName(), 
                    LogoUtil.getResourceBytes(AppServerContextProperties.DEFAULT_FAVORITE_ICON), actorName));
            setPropertyValue(service, new BinaryProperty(LEFT_HEADER_LOGO.getName(),
                    LogoUtil.getResourceBytes(AppServerContextProperties.DEFAULT_LEFT_HEADER_LOGO), actorName));
            setPropertyValue(service, new BinaryProperty(RIGHT_HEADER_LOGO.getName(),
                    LogoUtil.getResourceBytes(AppServerContextProperties.DEFAULT_RIGHT_HEADER_LOGO), actorName));
            setPropertyValue(service, new BinaryProperty(NAVBAR_LOGO.getName(),
                    LogoUtil.getResourceBytes(GatewayAppServerContextProperties.DEFAULT_NAVBAR_LOGO), actorName));
            setPropertyValue(service, new BinaryProperty(REPORT_LOGO.getName(),
                    LogoUtil.getResourceBytes(GatewayAppServerContextProperties.DEFAULT_REPORT_LOGO), actorName));
            setPropertyValue(service, new BinaryProperty(DIALOG_LOGO.getName(),
                    LogoUtil.getResourceBytes(GatewayAppServerContextProperties.DEFAULT_DIALOG_LOGO), actorName));
        }
        else {
            // Other brandings pass their own id with each stored logo name, so LogoUtil reads the
            // logo resources that belong to this branding.
            Long id = getId();
            // getFavoriteIcon, getLeftHeaderLogo and getRightHeaderLogo are inherited getters; the
            // last three use this class's getters.
            setPropertyValue(service, new BinaryProperty(FAVORITE_ICON.getName(),
                    LogoUtil.getResourceBytes(id, getFavoriteIcon()), actorName));
            setPropertyValue(service, new BinaryProperty(LEFT_HEADER_LOGO.getName(),
                    LogoUtil.getResourceBytes(id, getLeftHeaderLogo()), actorName));
            setPropertyValue(service, new BinaryProperty(RIGHT_HEADER_LOGO.getName(),
                    LogoUtil.getResourceBytes(id, getRightHeaderLogo()), actorName));
            setPropertyValue(service, new BinaryProperty(NAVBAR_LOGO.getName(),
                    LogoUtil.getResourceBytes(id, getNavbarLogo()), actorName));
            setPropertyValue(service, new BinaryProperty(REPORT_LOGO.getName(),
                    LogoUtil.getResourceBytes(id, getReportLogo()), actorName));
            setPropertyValue(service, new BinaryProperty(DIALOG_LOGO.getName(),
                    LogoUtil.getResourceBytes(id, getDialogLogo()), actorName));
        }
    }
    
    /**
     * Runs the superclass deployment first, then publishes this class's names and titles.
     */
    @Override
    protected void deployProductNames() {
        super.deployProductNames();

        String aa_id = getOwnerAccount().getId();

        // Publishes all six product names and six browser titles for the owner account through
        // BrandingUtility, using the getters so a system package publishes the defaults.
        BrandingUtility.setProperty(aa_id, PRODUCT_NAME_ECM.getName(), getProductNameECM());
        BrandingUtility.setProperty(aa_id, PRODUCT_NAME_ESP.getName(), getProductNameESP());
        BrandingUtility.setProperty(aa_id, PRODUCT_NAME_PGM.getName(), getProductNamePGM());
        BrandingUtility.setProperty(aa_id, PRODUCT_NAME_SLM.getName(), getProductNameSLM());
        BrandingUtility.setProperty(aa_id, PRODUCT_NAME_SPEND.getName(), getProductNameSpend());
        BrandingUtility.setProperty(aa_id, PRODUCT_NAME_TOU.getName(), getProductNameTOU());
        BrandingUtility.setProperty(aa_id, BROWSER_TITLE_ECM.getName(), getBrowserTitleECM());
        BrandingUtility.setProperty(aa_id, BROWSER_TITLE_ESP.getName(), getBrowserTitleESP());
        BrandingUtility.setProperty(aa_id, BROWSER_TITLE_PGM.getName(), getBrowserTitlePGM());
        BrandingUtility.setProperty(aa_id, BROWSER_TITLE_SLM.getName(), getBrowserTitleSLM());
        BrandingUtility.setProperty(aa_id, BROWSER_TITLE_SPEND.getName(), getBrowserTitleSpend());
        BrandingUtility.setProperty(aa_id, BROWSER_TITLE_TOU.getName(), getBrowserTitleTOU());
        
        // Uses the same fallback pattern as deployNavbarLogos: a null service makes each later
        // write fail quietly, and a failed user lookup leaves the actor as "admin".
        ConfigManagementService service = null;
        String actorName = "admin";
        try {
            service = ConfigServiceManager.getConfigManagementService();
            actorName = Application.getInstance().getApplicationUser().getUsername();
        }
        catch (Throwable t) {
            if (SystemInitializer.isInitialized()) {
                s_log.error(t);
            }
        }

        // Only the ESP, Spend, ECM and SLM names go to the configuration service here. The PGM and
        // TOU names are published through BrandingUtility only.
        setPropertyValue(service, new StringProperty(PRODUCT_NAME_ESP.getName(), getProductNameESP(), actorName));
        setPropertyValue(service, new StringProperty(PRODUCT_NAME_SPEND.getName(), getProductNameSpend(), actorName));
        setPropertyValue(service, new StringProperty(PRODUCT_NAME_ECM.getName(), getProductNameECM(), actorName));
        setPropertyValue(service, new StringProperty(PRODUCT_NAME_SLM.getName(), getProductNameSLM(), actorName));
        
        // The browser titles written to the configuration service cover the same four applications
        // as the product names above.
        setPropertyValue(service, new StringProperty(BROWSER_TITLE_ESP.getName(), getBrowserTitleESP(), actorName));
        setPropertyValue(service, new StringProperty(BROWSER_TITLE_SPEND.getName(), getBrowserTitleSpend(), actorName));
        setPropertyValue(service, new StringProperty(BROWSER_TITLE_ECM.getName(), getBrowserTitleECM(), actorName));
        setPropertyValue(service, new StringProperty(BROWSER_TITLE_SLM.getName(), getBrowserTitleSLM(), actorName));
        
    }

    /**
     * Publishes this class's style values, then writes both inherited and local style values to
     * the configuration service.
     */
    @Override
    protected void deployProductStyles() {
        super.deployProductStyles();
        // As in the other deploy methods, the owner account id keys the values published through
        // BrandingUtility.
        String aa_id = getOwnerAccount().getId();
        
        BrandingUtility.setProperty(aa_id, NAVBAR_SEPARATOR.getName(), getNavbarSeparator());
        BrandingUtility.setProperty(aa_id, HEADER_DROPDOWN_BACKGROUND.getName(), getHeaderDropdownBackground());
        BrandingUtility.setProperty(aa_id, HEADER_DROPDOWN_FOREGROUND.getName(), getHeaderDropdownForeground());
        BrandingUtility.setProperty(aa_id, SELECTED_ITEM_BACKGROUND.getName(), getSelectedItemBackground());
        BrandingUtility.setProperty(aa_id, SELECTED_ITEM_FOREGROUND.getName(), getSelectedItemForeground());

        ConfigManagementService service = null;
        String actorName = "admin";
        try {
            service = ConfigServiceManager.getConfigManagementService();
            actorName = Application.getInstance().getApplicationUser().getUsername();
        }
        catch (Throwable t) {
            if (SystemInitializer.isInitialized()) {
                s_log.error(t);
            }
        }

        // These eight colours come from inherited attributes and getters; they are pushed here
        // alongside this class's own style values.
        setPropertyValue(service, new StringProperty(HEADER_BACKGROUND.getName(), getHeaderBackground(), actorName));
        setPropertyValue(service, new StringProperty(HEADER_FOREGROUND.getName(), getHeaderForeground(), actorName));
        setPropertyValue(service, new StringProperty(HEADER_ROLLOVER_BACKGROUND.getName(), getHeaderRolloverBackground(), actorName));
        setPropertyValue(service, new StringProperty(HEADER_ROLLOVER_FOREGROUND.getName(), getHeaderRolloverForeground(), actorName));
        setPropertyValue(service, new StringProperty(APP_MENU_BACKGROUND.getName(), getAppMenuBackground(), actorName));
        setPropertyValue(service, new StringProperty(APP_MENU_FOREGROUND.getName(), getAppMenuForeground(), actorName));
        setPropertyValue(service, new StringProperty(SEARCH_BACKGROUND.getName(), getSearchBackground(), actorName));
        setPropertyValue(service, new StringProperty(SEARCH_FOREGROUND.getName(), getSearchForeground(), actorName));

        // This class's five style values go to the configuration service after the inherited ones.
        // Each write is independent, so a failure in one does not skip the rest.
        setPropertyValue(service, new StringProperty(NAVBAR_SEPARATOR.getName(), getNavbarSeparator(), actorName));
        setPropertyValue(service, new StringProperty(HEADER_DROPDOWN_BACKGROUND.getName(), getHeaderDropdownBackground(), actorName));
        setPropertyValue(service, new StringProperty(HEADER_DROPDOWN_FOREGROUND.getName(), getHeaderDropdownForeground(), actorName));
        setPropertyValue(service, new StringProperty(SELECTED_ITEM_BACKGROUND.getName(), getSelectedItemBackground(), actorName));
        setPropertyValue(service, new StringProperty(SELECTED_ITEM_FOREGROUND.getName(), getSelectedItemForeground(), actorName));
    }

    /**
     * Extends the superclass document with this class's attributes for the current branding type,
     * adding each property to the root element.
     */
    @Override
    public XMLDocument toXML() {
        // Installed application names are read once, before the document is built, and matched by
        // exact string.
        final List<String> installedApps = SuiteApplicationsProperty.getInstance().getInstalledAppNames();
        XMLDocument doc = super.toXML();
        Element brandingNode = doc.getRoot();
        
        String type = getType();
        // The type string is compared to enum names. A null or unknown type adds nothing, and the
        // superclass document is returned as is.
        if (BrandingType.NavbarLogos.name().equals(type)) {
            addProperty(brandingNode, NAVBAR_LOGO.getName(), getNavbarLogo());
            // The navbar logo is always added; the report logo needs SLM and the dialog logo needs
            // ECM. With only ECM installed, for example, the navbar and dialog logos are written.
            if (installedApps.contains("SLM")) {
                addProperty(brandingNode, REPORT_LOGO.getName(), getReportLogo());
            }
            if (installedApps.contains("ECM")) {
                addProperty(brandingNode, DIALOG_LOGO.getName(), getDialogLogo());
            }
        }
        else if (BrandingType.ProductNames.name().equals(type)) {
            // Each installed application adds its product name and browser title as a pair. With
            // ECM and SLM installed, for example, four properties are added here, plus the two TOU
            // properties below.
            if (installedApps.contains("ECM")) {
                addProperty(brandingNode, PRODUCT_NAME_ECM.getName(), getProductNameECM());
                addProperty(brandingNode, BROWSER_TITLE_ECM.getName(), getBrowserTitleECM());
            }
            if (installedApps.contains("PGM")) {
                addProperty(brandingNode, PRODUCT_NAME_PGM.getName(), getProductNamePGM());
                addProperty(brandingNode, BROWSER_TITLE_PGM.getName(), getBrowserTitlePGM());
            }
            if (installedApps.contains("ESP")) {
                addProperty(brandingNode, PRODUCT_NAME_ESP.getName(), getProductNameESP());
                addProperty(brandingNode, BROWSER_TITLE_ESP.getName(), getBrowserTitleESP());
            }
            if (installedApps.contains("Spend")) {
                addProperty(brandingNode, PRODUCT_NAME_SPEND.getName(), getProductNameSpend());
                addProperty(brandingNode, BROWSER_TITLE_SPEND.getName(), getBrowserTitleSpend());
            }
            if (installedApps.contains("SLM")) {
                addProperty(brandingNode, PRODUCT_NAME_SLM.getName(), getProductNameSLM());
                addProperty(brandingNode, BROWSER_TITLE_SLM.getName(), getBrowserTitleSLM());
            }
            // The TOU name and title are added for every ProductNames document, whatever
            // applications are installed.
            addProperty(brandingNode, PRODUCT_NAME_TOU.getName(), getProductNameTOU());
            addProperty(brandingNode, BROWSER_TITLE_TOU.getName(), getBrowserTitleTOU());
        }
        else if (BrandingType.ProductStyles.name().equals(type)) {
            // The separator is always added; the four dropdown and selected-item colours are added
            // only when ESP is installed.
            addProperty(brandingNode, NAVBAR_SEPARATOR.getName(), getNavbarSeparator());
            if (installedApps.contains("ESP")) {
                addProperty(brandingNode, HEADER_DROPDOWN_BACKGROUND.getName(), getHeaderDropdownBackground());
                addProperty(brandingNode, HEADER_DROPDOWN_FOREGROUND.getName(), getHeaderDropdownForeground());
                addProperty(brandingNode, SELECTED_ITEM_BACKGROUND.getName(), getSelectedItemBackground());
                addProperty(brandingNode, SELECTED_ITEM_FOREGROUND.getName(), getSelectedItemForeground());
            }
        }
        
        // Returns the same document the superclass built, now containing the added properties.
        return doc;
    }
}

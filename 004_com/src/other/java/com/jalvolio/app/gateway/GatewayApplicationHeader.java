/*
 * Builds the gateway suite's application header by putting a navigation bar of suite-application
 * links above the inherited header content. The nav bar shows an optional logo and one link per
 * application the current user may open, with "VSM" always appended and either "VSM" or "PGM"
 * highlighted as selected. The constructor also inserts a module menu into the inherited welcome
 * row and registers the header's style. The banner-title override updates the shared banner and
 * browser titles as a side effect on each call.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationHeader;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.Anchor;
import com.jalvolio.ui.misc.StyledDiv;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.style.ibm.IBMStyleSheet;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class GatewayApplicationHeader extends ApplicationHeader {

    /**
     * The height of the top navigation bar.
     */
    public static final int NAV_BAR_HEIGHT = 28;

    @Override
    public int getHeight() {
        // The nav bar row sits above the inherited content, so its height is added to the base
        // height; for example, a base height of 60 gives 88.
        return super.getHeight()+NAV_BAR_HEIGHT;
    }

    protected boolean showInsertSearchView() {
        return false;
    }
    
    protected boolean leftJustifyMenu() {
        return false;
    }
    
    /**
     * Text comes from a US-English text manager. When no application instance exists, it is
     * created with a null account instead of the application's account.
     */
    protected TextManager getDefaultLocaleTextManager() {
        Application app = Application.getInstance();
        if (app != null) {
        	return TextManager.getInstance(Locale.US, app.getApplicationAccount());
        } else {
        	return TextManager.getInstance(Locale.US, null);
        }      
    }
    
    @Override
    protected String getBannerTitle(List<Module> modules) {
        TextManager defaultManager = getDefaultLocaleTextManager();
        // Each call overwrites these two static titles with the US-English suite banner text,
        // whichever title this method then returns.
        AppServerContextProperties.BANNER_TITLE = MessageVSM.IBM_BANNER_TITLE_SSM.getTranslatedText(defaultManager);  
        AppServerContextProperties.BROWSER_TITLE = MessageVSM.IBM_BANNER_TITLE_SSM.getTranslatedText(defaultManager);
        
       // Applications whose codes include "PGM" get the PGM banner title; every other application
       // keeps the inherited title.
       if  (Application.getInstance().getCodes().contains("PGM")) {
           return MessagePGM.IBM_BANNER_TITLE_PGM.getTranslatedText();
        } else {
            return super.getBannerTitle(modules);
        }
    }

    private List<String> getNavBarItems() {
        Application app = Application.getInstance();
        // With no application there is no user, and the skip test below then drops every installed
        // app, leaving only "VSM".
        ApplicationUser user = app == null ? null
                : (ApplicationUser) app.getApplicationUser();
        List<String> items = new ArrayList<String>();
        for (String appName : SuiteApplicationsProperty.getInstance()
                .getInstalledAppNames()) {
            // Only include links for installed apps the logged-in user is
            // enabled for; ECM is left out for external users unless ECM
            // access is enabled for them.
            if (!(user != null && user.isSuiteAppEnabled(appName))
                     || ("ECM".equals(appName) &&  user.isExternalUser() && !GatewayProperties.isECMAccessEnabledForExternalUsers())) {
                continue;
            }
            items.add(appName);
        }

        // "VSM" is appended after the loop without any check, so it is always the last link.
        items.add("VSM");

        return items;
    }

    /**
     * Create a new <code>GatewayApplicationHeader</code> instance.
     * 
     * @param modules
     *            the modules for the application
     */
    public GatewayApplicationHeader(List<Module> modules) {
        super(modules);
        
        String selectedApp = "VSM"; //default
        // The selected entry is only compared against nav bar item codes, so "PGM" gets the
        // selected style only when it is one of the listed items.
        if (Application.getInstance().getCodes().contains("PGM")) {
        	selectedApp = "PGM";
        }

        Row navbarRow = new Row();

        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(Alignment.ALIGN_LEFT);
        navbarRow.setLayoutData(cld);

        // Left navbar column with logo
        Column col1 = new Column();
        // Create a ul container
        StyledDiv navbar = new StyledDiv("navbar");

        BaseImage topLeftImage = BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "top-left-logo");
        // The logo is added only when the resolved resource path has no "undefined" in it, so a
        // style without this image leaves the first column empty.
        if (topLeftImage.getResource().indexOf("undefined") == -1) {
        	Icon topIcon = new Icon(topLeftImage, 29, 27);
        	topIcon.setWidth(new Extent(29));
        	topIcon.setHeight(new Extent(27));
        	col1.add(topIcon); 
        }
        
        
        // Add li items for each app
        for (String item : getNavBarItems()) {
            Anchor anchor = new Anchor(SuiteApplicationDefinition
                    .getDisplayNameBasedOnCode(item), SuiteApplicationDefinition
                    .getAnchorUrl(item), "navbar-link");
            // Exactly one wrapper style is chosen per link; only the item equal to selectedApp
            // gets the selected variant.
            String wrapperStyle = selectedApp.equals(item) ? "navbar-link-wrapper-selected" : 
                                                                     "navbar-link-wrapper";
            StyledDiv wrapper = new StyledDiv(wrapperStyle);
            wrapper.add(anchor);
            navbar.add(wrapper);
        }

        // Second column holding the navbar items
        Column col2 = new Column();

        col2.add(navbar);
        
        navbarRow.add(col1);
        navbarRow.add(col2);
        // Index 0 puts the nav bar before all inherited children, and index 1 puts the separator
        // directly after it, pushing the existing header down.
        add(navbarRow,0); // Add the navbar row above the ApplicationHeader
        add(new StyledDiv("navbar-separator"),1); // Add a separator below the navbar
        Row welcomeRow = getWelcomeRow();
        // Add the home menu bar for the modules
        int cc = welcomeRow.getComponentCount();
        // Put the module menu before the last component of the welcome row
        welcomeRow.add(new HomeMenuBar(this, modules), cc - 1);

        // The style is registered under "default" for this class each time a header is
        // constructed.
        IBMStyleSheet.getInstance().addStyle(GatewayApplicationHeader.class,
                "default", new GatewayApplicationHeaderStyle());
    }

}

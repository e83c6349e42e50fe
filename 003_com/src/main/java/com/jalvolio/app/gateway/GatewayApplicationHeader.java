/*
 * Builds the Gateway variant of the application header. A navbar row goes at index 0, showing an
 * optional navbar logo and one link per suite application the current user may open. A separator
 * strip tinted with the branded colour goes at index 1. A HomeMenuBar is inserted into the
 * inherited welcome row. Logo components are omitted whenever
 * BrandingLogosFilter.getBrandingImageURI returns null. getHeight reads NAVBAR_HEIGHT, which
 * createNavBarRow sets during construction, so the height is only final once the constructor has
 * run.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationHeader;
import com.jalvolio.ui.misc.Anchor;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseHtml;
import com.jalvolio.ui.misc.StyledDiv;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.style.ibm.IBMStyleSheet;
import com.jalvolio.ui.style.ibm.app.ApplicationHeaderStyle;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class GatewayApplicationHeader extends ApplicationHeader {
    /**
     * This is a mutable instance field. It starts at 24 and becomes 27 when a navbar logo exists.
     * In unit-test mode the navbar row is never built, so it stays at 24.
     */
    public int NAVBAR_HEIGHT = 24;
    public static final int NAVBAR_LOGO_HEIGHT = 27;
    public static final int SEPARATOR_HEIGHT = 4;

    @Override
    public int getHeight() {
        // For example, with a navbar logo the header is 27 + 4 = 31 pixels taller than the base
        // header, and without one it is 24 + 4 = 28 pixels taller.
        return super.getHeight() + NAVBAR_HEIGHT + SEPARATOR_HEIGHT;
    }

    /**
     * Both this override and the next return false, switching those two base-header options off
     * for the Gateway header.
     */
    protected boolean showInsertSearchView() {
        return false;
    }

    protected boolean leftJustifyMenu() {
        return false;
    }

    protected String getProductName() {
        // When the running application's codes include "PGM", the PGM-specific product name
        // property is used; otherwise the general product name is used.
        List<String> appCodes = Application.getInstance().getCodes();
        if (appCodes != null && appCodes.contains("PGM")) {
            return BrandingUtility.getProperty(Branding.PRODUCT_NAME_PGM.getName());
        } else {
            return BrandingUtility.getProperty(Branding.PRODUCT_NAME.getName());
        }
    }

    protected Component getBannerTitle(String title) {
        // The title is escaped for XML before it is placed into raw HTML.
        BaseHtml label = new BaseHtml(StringUtil.forXML(title));
        StyledDiv styledDiv = new StyledDiv("banner-title");
        styledDiv.add(label);
        return styledDiv;
    }

    protected Component getLeftHeaderLogo() {
        String imageSrc = BrandingLogosFilter.getBrandingImageURI(Branding.LEFT_HEADER_LOGO.getName());
        // A null URI means the active branding has no such image file, so no logo component is
        // added at all.
        if (imageSrc == null) {
            return null;
        }

        // The image is given a fixed display size of 29 by 38 pixels, whatever the file's real
        // dimensions.
        final int LEFT_HEADER_LOGO_WIDTH = 29;
        final int LEFT_HEADER_LOGO_HEIGHT = 38;
        // if the image fails to load, hide it
        BaseHtml imgElement = new BaseHtml("<img src=\"" + imageSrc + "\" width=\"" + LEFT_HEADER_LOGO_WIDTH
                + "\" height=\"" + LEFT_HEADER_LOGO_HEIGHT + "\" onerror='this.style.display=\"none\"'>");
        StyledDiv styledDiv = new StyledDiv("banner-logo");
        styledDiv.add(imgElement);
        return styledDiv;
    }

    protected Component getRightHeaderLogo() {
        String imageSrc = BrandingLogosFilter.getBrandingImageURI(Branding.RIGHT_HEADER_LOGO.getName());
        if (imageSrc == null) {
            return null;
        }

        // The corporate logo uses a fixed display size of 88 by 38 pixels.
        final int RIGHT_HEADER_LOGO_WIDTH = 88;
        final int RIGHT_HEADER_LOGO_HEIGHT = 38;
        // if the image fails to load, hide it
        BaseHtml imgElement = new BaseHtml("<img src=\"" + imageSrc + "\" width=\"" + RIGHT_HEADER_LOGO_WIDTH + "\" height=\""
                + RIGHT_HEADER_LOGO_HEIGHT + "\" onerror='this.style.display=\"none\"'>");
        StyledDiv styledDiv = new StyledDiv("corporate-logo");
        styledDiv.add(imgElement);
        return styledDiv;
    }

    /**
     * @return The list of application codes to be included in this user's navbar.
     */
    private List<String> getNavBarItems() {
        Application app = Application.getInstance();
        // When there is no application or no user, no installed application passes the check
        // below, and the list holds only "VSM".
        ApplicationUser user = app == null ? null : (ApplicationUser)app.getApplicationUser();
        List<String> items = new ArrayList<String>();

        // Items keep the order in which getInstalledAppNames returns them. Each one must be
        // enabled for this user.
        for (String appName : SuiteApplicationsProperty.getInstance().getInstalledAppNames()) {
            if (user != null && user.isSuiteAppEnabled(appName)) {
                // External users only get ECM when that access is enabled.
                if ("ECM".equals(appName)) {
                    // ECM is skipped for external users unless the Gateway property allows them
                    // ECM access.
                    if (user.isExternalUser() && !GatewayProperties.isECMAccessEnabledForExternalUsers()) {
                        continue;
                    }
                }
                items.add(appName);
            }
        }

        // "VSM" is appended last for every user, without the enabled check.
        items.add("VSM");

        return items;
    }

    /**
     * Sole constructor
     */
    public GatewayApplicationHeader(List<Module> modules) {
        super(modules);

        // The navbar row is skipped in unit tests. Otherwise it is inserted at index 0, above the
        // components created by the base constructor.
        if (!Mode.isUnitTest()) {
            Row navbarRow = createNavBarRow();
            add(navbarRow, 0);
        }

        // navbar separator row - there may be custom color for it
        BaseColor color = BaseColor
                .valueOf(BrandingUtility.getProperty(Branding.NAVBAR_SEPARATOR.getName()));
        // The branded colour's string form is written straight into the inline background-color
        // style.
        String html = "<div class=\"navbar-separator\" style=\"background-color:" + color.toString() + ";\"></div>";
        BaseHtml separator = new BaseHtml(html);
        // Index 1 places the separator directly below the navbar row.
        add(separator, 1);

        Row welcomeRow = getWelcomeRow();
        // The menu bar is inserted before the welcome row's last component when a right header
        // logo exists. For example, a row of 3 components gets the menu bar at index 2. The logo
        // is built a second time here only to test it for null.
        int cc = welcomeRow.getComponentCount();
        if (getRightHeaderLogo() != null) {
            cc--;
        }
        welcomeRow.add(new HomeMenuBar(this, modules), cc);

        // The default ApplicationHeaderStyle is registered for this class with the shared style
        // sheet.
        IBMStyleSheet.getInstance().addStyle(GatewayApplicationHeader.class, "default",
                new ApplicationHeaderStyle());
    }

    private Row createNavBarRow() {
        // The navbar item matching the running application is marked as selected. That item is
        // "PGM" when the application's codes include it, otherwise "VSM".
        String selectedApp = "VSM";
        if (Application.getInstance().getCodes().contains("PGM")) {
            selectedApp = "PGM";
        }

        Row navbarRow = new Row();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(Alignment.ALIGN_LEFT);
        navbarRow.setLayoutData(cld);

        String imageSrc = BrandingLogosFilter.getBrandingImageURI(Branding.NAVBAR_LOGO.getName());
        if (imageSrc != null) {
            // A navbar logo raises the navbar height to the logo height, and that height is also
            // used as the logo image's height.
            NAVBAR_HEIGHT = NAVBAR_LOGO_HEIGHT;
            // If the image fails to load, hide it. Once it loads, the enclosing
            // region gets a fixed width so the image stays left-justified.
            final int NAVBAR_LEFT_REGION_WIDTH = 29;
            BaseHtml imgElement = new BaseHtml(
                    "<img src=\"" + imageSrc + "\" width=\"" + NAVBAR_LEFT_REGION_WIDTH + "\" height=\""
                            + NAVBAR_HEIGHT
                            + "\" onerror='this.style.display=\"none\"' onload='parentElement.parentElement.style.width=\""
                            + NAVBAR_LEFT_REGION_WIDTH + "px\"'>");
            StyledDiv navbarLogoRegionDiv = new StyledDiv("navbar-logo");
            navbarLogoRegionDiv.add(imgElement);
            navbarRow.add(navbarLogoRegionDiv);
        } else {
            NAVBAR_HEIGHT = 24;
        }

        // The row's layout height is set only after the logo decision, so it matches the final
        // NAVBAR_HEIGHT used by getHeight.
        cld.setHeight(new Extent(NAVBAR_HEIGHT, Extent.PX));

        // the navbar region
        StyledDiv navbarRegionDiv = new StyledDiv("navbar");

        // Hidden image that only serves to run the onload callback which styles the navbar
        // container once it is in the HTML DOM.
        navbarRegionDiv.add(new BaseHtml("<div style=\"display:none\"><img src=\"favicon.ico?nostyle=true\" onload=\"setNavbarContainerStyle(this);\"/></div>"));

        for (String item : getNavBarItems()) {
            // The selected item links to "#" so that clicking it stays on the current page. Every
            // other item links to its suite application.
            String url = selectedApp.equals(item) ? "#" : SuiteApplicationDefinition.getAnchorUrl(item);
            String displayName = SuiteApplicationDefinition.getDisplayNameBasedOnCode(item);

            Anchor anchor = new Anchor(displayName, url, "navbar-link");

            // Only the selected item's wrapper gets the "-selected" style class.
            String wrapperStyle = selectedApp.equals(item) ? "navbar-link-wrapper-selected" : "navbar-link-wrapper";
            final StyledDiv wrapper = new StyledDiv(wrapperStyle);
            wrapper.add(anchor);
            navbarRegionDiv.add(wrapper);
        }

        navbarRow.add(navbarRegionDiv);
        return navbarRow;
    }
}

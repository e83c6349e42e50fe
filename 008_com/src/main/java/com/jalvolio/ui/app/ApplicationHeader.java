package com.jalvolio.ui.app;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.Module;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * <p>
 * This class encapsulates the functionality which draws the header for an
 * application.
 * 
 * <p>
 * The structure of a header is as follows:
 * <ul>
 * <li><b>Header
 * <li>-<b>Row
 * <li>--<b>Column
 * <li>---<b>Icon (left logo, if any)
 * <li>--<b>Label (banner title)
 * <li>--<b>ApplicationMenuBar (if left justified)
 * <li>--<b>Column
 * <li>---<b>Row (welcome row)
 * <li>----<b>ApplicationMenuBar (if not left justified)
 * <li>----<b>UserMenuBar (user settings/logout/etc)
 * <li>----<b>Icon (right logo, if any)
 * </ul>
 */
public class ApplicationHeader extends Column {

    /** A reference to the menu bar being used by the application. */
    protected ApplicationMenuBar _menuBar;

    /** A reference to the row containing the welcome information. */
    protected Row _welcomeRow;

    /**
     * Header metrics in pixels; the two logo icons are sized to these widths and to the welcome
     * row height.
     */
    public static final int WELCOME_ROW_HEIGHT = 38;
    public static final int RIGHT_LOGO_WIDTH = 88;
    public static final int LEFT_LOGO_WIDTH = 29;

    /**
     * This method may be optionally overridden to return the height of the
     * header, in pixels. The default value returned is 38.
     * 
     * @return the height of the header
     */
    protected int getHeight() {
        return WELCOME_ROW_HEIGHT;
    }

    /**
     * This method may be optionally overridden return true if the
     * quick-search query box should be shown in the header
     * 
     * @return true if the quick-query box should be shown, false otherwise.
     */
    protected boolean showInsertSearchView() {
        // The quick-search box is hidden in design mode and shown otherwise.
        if (Mode.isDesign()) {
            return false;
        }
        return true;
    }

    /**
     * Checks to see if the header menu should be left justified, or right
     * justified.
     * 
     * @return true if the menu should be left justified, false otherwise
     */
    protected boolean leftJustifyMenu() {
        return true;
    }

    /**
     * Returns the product name to display in the header.
     * 
     * @return The product name.
     */
    protected String getProductName() {
        return BrandingUtility.getProperty(Branding.PRODUCT_NAME.getName());
    }

    /**
     * @return a string indicating what product title (name) should be
     *         displayed
     */
    private String getProductTitle() {
        // In design mode a suffix is appended, e.g. "Product" becomes "Product [Design Console]".
        String title = getProductName();
        if (Mode.isDesign()) {
            // TODO:NLS
            title += " [Design Console]";
        }
        return title;
    }

    /**
     * Returns the component used to display the banner title.
     * 
     * @param title
     *            The title to be displayed.
     * @return The component to display.
     */
    protected Component getBannerTitle(String title) {
        BaseLabel l = new BaseLabel(title);
        // 12-point bold in the default typeface; line wrap is off so the title stays on one line.
        l.setFont(new Font(BaseFont.DEFAULT.getTypeface(), Font.BOLD, new Extent(12)));
        l.setForeground(Color.WHITE);
        l.setLineWrap(false);

        RowLayoutData rld = new RowLayoutData();
        // 20 pixels before the title and 40 after separate it from the logo and the menu bar.
        rld.setInsets(new Insets(20, 0, 40, 0));

        l.setLayoutData(rld);

        return l;
    }

    /**
     * Returns the component used to display the logo on left top corner of
     * header.
     * 
     * @return The component to display, or null.
     */
    protected Component getLeftHeaderLogo() {
        BaseImage image = BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "mid-left-logo");
        // A resource path containing "undefined" means no image is configured for this style, so
        // no logo component is made.
        if (image.getResource().indexOf("undefined") == -1) {
            return new Icon(image, LEFT_LOGO_WIDTH, WELCOME_ROW_HEIGHT);
        }
        else {
            return null;
        }
    }

    /**
     * Returns the logo component to display at the top right corner of the
     * application.
     * 
     * @return The logo component to display, or null.
     */
    protected Component getRightHeaderLogo() {
        BaseImage image = BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "banner-logo-ibm");
        if (image.getResource().indexOf("undefined") == -1) {
            return new Icon(image, RIGHT_LOGO_WIDTH, WELCOME_ROW_HEIGHT);
        }
        else {
            return null;
        }
    }

    /**
     * Creates a new <code>ApplicationHeader</code>.
     * 
     * @param modules
     */
    public ApplicationHeader(List<Module> modules) {

        // Set the style name that controls the look and feel of the Header.
        setStyleName("default");

        // Create header row.
        ApplicationHeaderRow row = new ApplicationHeaderRow();
        // Header colours come from branding properties so each deployment can restyle the header.
        row.setBackground(BaseColor.valueOf(BrandingUtility.getProperty(Branding.HEADER_BACKGROUND.getName())));
        row.setForeground(BaseColor.valueOf(BrandingUtility.getProperty(Branding.HEADER_FOREGROUND.getName())));

        // Add top left logo, if any.
        Component leftHeaderLogo = getLeftHeaderLogo();

        // The logo is wrapped in a column so it can be aligned to the top of the row.
        if (leftHeaderLogo != null) {
            Column col = new Column();
            RowLayoutData rld = new RowLayoutData();
            rld.setAlignment(Alignment.ALIGN_TOP);
            col.setLayoutData(rld);

            col.add(leftHeaderLogo);
            row.add(col);
        }

        // Add title banner, if any.
        Component bannerTitle = getBannerTitle(getProductTitle());
        // Subclasses may return null from getBannerTitle to omit the title.
        if (bannerTitle != null) {
            row.add(bannerTitle);
        }

        _menuBar = new ApplicationMenuBar(this, modules);

        // The menu bar goes into exactly one place: the header row when left justified, otherwise
        // the welcome row.
        if (leftJustifyMenu()) {
            row.add(_menuBar);
        }

        _welcomeRow = new Row();

        if (!leftJustifyMenu()) {
            _welcomeRow.add(_menuBar);
        }

        UserMenuBar userMenu = new UserMenuBar();
        _welcomeRow.add(userMenu);

        // Add logo at the right, if any defined.
        Component rightHeaderLogo = getRightHeaderLogo();
        if (rightHeaderLogo != null) {
            _welcomeRow.add(rightHeaderLogo);
        }

        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();

        cld.setAlignment(BaseAlignment.EAST);
        cld.setInsets(new Insets(0, 0, 0, 0));
        // Extent unit 1 is pixels, so the welcome row is fixed at 38 pixels.
        cld.setHeight(new Extent(WELCOME_ROW_HEIGHT, Extent.PX));
        _welcomeRow.setLayoutData(cld);

        col.add(_welcomeRow);

        // Make the column take 100% of the width
        RowLayoutData rld = new RowLayoutData();
        // Extent unit 2 is percent: the column fills the remaining row width, pushing the welcome
        // row to the right edge.
        rld.setWidth(new Extent(100, Extent.PERCENT));
        col.setLayoutData(rld);

        // add Column into row comp, so that we can have full 100% width set to
        // the Row layout.
        row.add(col);

        // Tie everything together.
        add(row);

    }

    ApplicationMenuBar getMenuBar() {
        return _menuBar;
    }

    protected Row getWelcomeRow() {
        return _welcomeRow;
    }

}

/*
 * Builds the banner as one row. From left to right it holds an optional small icon, a bold white
 * 12-point title, the module menu bar when it is left-justified, and a full-width column. That
 * column holds a right-aligned row with the user menu, an 88×38 logo and, when not left-justified,
 * the menu bar. Protected hooks let subclasses change the height, title and menu placement; the
 * constructor calls them, so overrides run before subclass fields are set. The menu bar is built
 * with this header and the module list.
 */
package com.jalvolio.ui.app;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.module.Module;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class ApplicationHeader extends Column {

    protected ApplicationMenuBar _menuBar;

    protected Row _welcomeRow;

    /**
     * The content pane uses this value as its fixed separator position; 38 matches the height of
     * the banner logo.
     */
    protected int getHeight() {
        return 38;
    }

    protected boolean showInsertSearchView() {
        return true;
    }

    protected boolean leftJustifyMenu() {
        return true;
    }

    /**
     * In design mode the title gets " [Design Console] " appended. It reads the static
     * BANNER_TITLE, which the constructor sets just before calling this.
     */
    protected String getBannerTitle(List<Module> modules) {
        // Display "Design Console" if the application is in design mode
        if (Mode.isDesign()) {
            return AppServerContextProperties.BANNER_TITLE
                    + " [Design Console] ";
        }

        return AppServerContextProperties.BANNER_TITLE;
    }

    public ApplicationHeader(List<Module> modules) {
        super();
        setStyleName("default");
        ApplicationHeaderRow row = new ApplicationHeaderRow();
        BaseImage midLeftImage = BaseImage.getImage(
                ResourcePath.STYLE_IBM_APP, "mid-left-logo");

        // The small icon is added only when the resolved resource path does not contain
        // "undefined".
        if (midLeftImage.getResource().indexOf("undefined") == -1) {
            Icon midIcon = new Icon(midLeftImage, 29, 27);
            midIcon.setWidth(new Extent(29));
            midIcon.setHeight(new Extent(27));
            row.add(midIcon);
        }

        // Each construction overwrites the shared static BANNER_TITLE with the translated text,
        // and this must happen before getBannerTitle reads it.
        AppServerContextProperties.BANNER_TITLE = MessageAdministration.IBM_BANNER_TITLE_COMMON_PLATFORM
                .getTranslatedText();

        BaseLabel l = new BaseLabel(getBannerTitle(modules));

        l.setFont(new Font(BaseFont.DEFAULT.getTypeface(), Font.BOLD,
                new Extent(12)));

        l.setForeground(Color.WHITE);
        l.setLineWrap(false);
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(20, 0, 40, 0));
        l.setLayoutData(rld);
        row.add(l);

        _menuBar = new ApplicationMenuBar(this, modules);

        // leftJustifyMenu is called twice to decide placement, so exactly one of these branches
        // adds the menu bar: right after the title, or at the start of the right-hand row.
        if (leftJustifyMenu()) {
            row.add(_menuBar);
        }

        _welcomeRow = new Row();

        if (!leftJustifyMenu()) {
            _welcomeRow.add(_menuBar);
        }

        _welcomeRow.add(new UserMenuBar());

        Icon logo = new Icon(BaseImage.getImage(ResourcePath.STYLE_IBM_APP,
                "banner-logo-ibm"), 88, 38);

        _welcomeRow.add(logo);

        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.EAST);
        cld.setInsets(new Insets(0, 0, 0, 0));
        _welcomeRow.setLayoutData(cld);
        col.add(_welcomeRow);
        // At 100% width the column takes up the rest of the row, so its east alignment pushes the
        // welcome row to the far right.
        rld = new RowLayoutData();
        rld.setWidth(new Extent(100, Extent.PERCENT));
        col.setLayoutData(rld);
        row.add(col);
        add(row);
    }

    ApplicationMenuBar getMenuBar() {
        return _menuBar;
    }

    protected Row getWelcomeRow() {
        return _welcomeRow;
    }

}

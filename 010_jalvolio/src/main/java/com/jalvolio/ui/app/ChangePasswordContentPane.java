/*
 * Provides a full-page content pane for changing a password: a banner with the application title
 * and a logo, followed by a ChangePasswordDialog. The constructor is package-private, so only code
 * in this package builds the pane, and getChangePasswordDialog exposes the dialog it created.
 */
package com.jalvolio.ui.app;

import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.dialog.ChangePasswordDialog;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseContentPane;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class ChangePasswordContentPane extends BaseContentPane {

    private ChangePasswordDialog _changePasswordDialog;

    ChangePasswordContentPane(ApplicationUser user, Message title, boolean hasPasswordExpired) {
        // In stealth mode the style name is cleared, so the "default" style is not applied to this
        // pane.
        if (Mode.isStealth()) {
            setStyleName(null);
        }
        else {
            setStyleName("default");
        }
        
        Component header = createHeader(AppServerContextProperties.BANNER_TITLE);
        add(header);
        // The expiry flag reaches the dialog as an int: 1 when the password has expired and 0
        // otherwise.
        _changePasswordDialog = new ChangePasswordDialog(user, title, hasPasswordExpired ? 1 : 0);
        add(_changePasswordDialog);
    }

    public ChangePasswordDialog getChangePasswordDialog() {
        return _changePasswordDialog;
    }

    /**
     * Returns a column holding a single 38-pixel-high strip. The strip's row shows the bold
     * 12-point white title followed by an 88 by 38 logo.
     */
    private static Component createHeader(String applicationLongName) {
        Column col = new Column();
        Row row = new Row();

        // Title text
        BaseLabel appName = new BaseLabel(applicationLongName);
        appName.setFont(new Font(BaseFont.DEFAULT.getTypeface(),Font.BOLD,new Extent(12)));
        appName.setForeground(Color.WHITE);
        // The title stays on one line and does not wrap.
        appName.setLineWrap(false);
        appName.setInsets(new Insets(15, 0, 0, 0));
        RowLayoutData rld = new RowLayoutData();
        row.add(appName);
        
        Icon logo = new Icon(BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "banner-logo-ibm"), 88, 38);
        logo.setWidth(new Extent(88));
        logo.setHeight(new Extent(38));
        rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.ALIGN_RIGHT);
        // Because the logo's cell takes 100 percent width and is right-aligned, the logo sits at
        // the right end of the row after the title.
        rld.setWidth(new Extent(100, Extent.PERCENT));
        logo.setLayoutData(rld);
        row.add(logo);
        
        Column welcomeCol = new Column();
        welcomeCol.add(row);

        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.STYLE_IBM_MENU,"menu-bg")));
        // The 38-pixel strip height matches the logo height, so the logo fills the strip
        // vertically.
        cld.setHeight(new Extent(38));
        cld.setAlignment(BaseAlignment.ALIGN_RIGHT);
        welcomeCol.setLayoutData(cld);
        col.add(welcomeCol);

        return col;
    }
}

/*
 * A content pane shown when a user must change their password. It stacks a header, made of the
 * branded product name and a logo on a menu background strip, above a ChangePasswordDialog built
 * for the given user, title and expiry flag. The header reuses ApplicationHeader's logo width and
 * row height so it matches the normal application header. The dialog is kept in a field so callers
 * can reach it through the getter.
 */
package com.jalvolio.ui.app;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.branding.Branding;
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

    /**
     * @param user
     * @param title
     *            The title will contain a message that might say something like
     *            'your password has expired or been reset, please change it!'
     * @param hasPasswordExpired
     *            true if the current password has expired for this user
     */
    ChangePasswordContentPane(ApplicationUser user, Message title, boolean hasPasswordExpired) {
        // Stealth mode clears the style name. Any other mode uses "default", the same style name
        // ApplicationHeader sets.
        if (Mode.isStealth()) {
            // Stealth mode uses no style name.
            setStyleName(null);
        }
        else {
            setStyleName("default");
        }
        Component header = createHeader(BrandingUtility.getProperty(Branding.PRODUCT_NAME.getName()));
        add(header);
        // The dialog is added after the header, so it is placed below the header in the pane's
        // children.
        _changePasswordDialog = new ChangePasswordDialog(user, title, hasPasswordExpired);

        add(_changePasswordDialog);
    }

    public ChangePasswordDialog getChangePasswordDialog() {
        return _changePasswordDialog;
    }

    /**
     * This method is static and depends only on the passed name, so it can build the header before
     * any instance state exists.
     */
    private static Component createHeader(String applicationLongName) {
        Column col = new Column();

        Row row = new Row();

        BaseLabel appName = new BaseLabel(applicationLongName);
        appName.setFont(new Font(BaseFont.DEFAULT.getTypeface(), Font.BOLD, new Extent(12)));
        appName.setForeground(Color.WHITE);
        appName.setLineWrap(false);
        // The 15px left inset keeps the name off the pane edge.
        appName.setInsets(new Insets(15, 0, 0, 0));
        RowLayoutData rld = new RowLayoutData();
        row.add(appName);

        // Add logo
        Icon logo = new Icon(BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "banner-logo-ibm"),
                ApplicationHeader.RIGHT_LOGO_WIDTH, ApplicationHeader.WELCOME_ROW_HEIGHT);
        // These extents repeat the 88 by 38 size already passed to the Icon constructor.
        logo.setWidth(new Extent(ApplicationHeader.RIGHT_LOGO_WIDTH));
        logo.setHeight(new Extent(ApplicationHeader.WELCOME_ROW_HEIGHT));

        rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.ALIGN_RIGHT);
        rld.setWidth(new Extent(100, 2));
        logo.setLayoutData(rld);

        row.add(logo);

        Column welcomeCol = new Column();

        welcomeCol.add(row);

        ColumnLayoutData cld = new ColumnLayoutData();
        // The column gets a horizontally repeating menu background and the 38px welcome-row
        // height. Right alignment places its content against the right edge.
        cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(
                ResourcePath.STYLE_IBM_MENU, "menu-bg")));
        cld.setHeight(new Extent(ApplicationHeader.WELCOME_ROW_HEIGHT));
        cld.setAlignment(BaseAlignment.ALIGN_RIGHT);
        welcomeCol.setLayoutData(cld);

        col.add(welcomeCol);

        return col;
    }

}

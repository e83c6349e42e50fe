/*
 * Builds the login screen from a header bar and a login dialog that cannot be moved. The header
 * shows the application's long name with a logo at the right. The constructor creates both
 * children once and keeps the dialog in a field so callers can reach it through getLoginDialog.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.dialog.LoginDialog;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.image.ViewIcon;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseContentPane;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Class for the component that stores the login dialog and header
 */
public class LoginContentPane
        extends BaseContentPane
{

    /**
     * Created in the constructor and never replaced, so getLoginDialog returns the same dialog for
     * the life of the pane.
     */
    private LoginDialog _login;

    LoginContentPane(final Message applicationLongName)
    {
        super();
        // Clears any style name so the pane does not take a named style from the stylesheet.
        setStyleName(null);
        Component header = createHeader(applicationLongName);
        add(header);
        _login = new LoginDialog(Message.LOGIN);
        _login.setMovable(false);
        add(_login);
    }

    public LoginDialog getLoginDialog()
    {
        return _login;
    }

    private static Component createHeader(final Message applicationLongName)
    {
        Column col = new Column();

        Row row = new Row();
        BaseLabel temAppLongName = new BaseLabel(applicationLongName);
        temAppLongName.setFont(BaseFont.DEFAULT_BOLD);
        temAppLongName.setForeground(BaseColor.DEFAULT_WHITE);
        temAppLongName.setLineWrap(false);
        // Insets are left, top, right, bottom, so this indents the name 15 pixels from the left
        // edge.
        temAppLongName.setInsets(new Insets(15,0,0,0));

        RowLayoutData rld = new RowLayoutData();

        row.add(temAppLongName);


        Icon logo = new ViewIcon(BaseImage.getImage(ResourcePath.STYLE_IBM_APP, "banner-logo-ibm"), 88, 38);
        logo.setWidth(new Extent(88));
        logo.setHeight(new Extent(38));
        rld = new RowLayoutData();
        rld.setAlignment(Alignment.ALIGN_RIGHT);
        // Giving the logo cell the full remaining width with right alignment pushes the logo to
        // the far right of the header row, opposite the name.
        rld.setWidth(new Extent(100, Extent.PERCENT));
        logo.setLayoutData(rld);
        row.add(logo);

        Column welcomeCol = new Column();
        welcomeCol.add(row);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setBackgroundImage(
                BackgroundImage.createHorizontalBackgroundImage(
                        BaseImage.getImage(ResourcePath.STYLE_IBM_MENU, "menu-bg")));
        // 38 pixels matches the logo height, so the bar is exactly as tall as the logo.
        cld.setHeight(new Extent(38));
        cld.setAlignment(Alignment.ALIGN_RIGHT);
        welcomeCol.setLayoutData(cld);

        col.add(welcomeCol);

        return col;
    }
}

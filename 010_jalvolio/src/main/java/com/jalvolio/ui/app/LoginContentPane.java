/*
 * Login screen pane: a header strip with the application's long name and a logo, above a fixed
 * LoginDialog that callers reach through getLoginDialog.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.dialog.LoginDialog;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseContentPane;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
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

public class LoginContentPane
	extends BaseContentPane
	{

	private LoginDialog _login;
	
	LoginContentPane(Message applicationLongName) {
		super();


		setStyleName(null);


		
		Component header = createHeader(applicationLongName);
		
		add(header);
		
		_login = new LoginDialog(Message.LOGIN);
		// Keeps the login dialog at its place under the header.
		_login.setMovable(false);
		add(_login);

	}
	
	public LoginDialog getLoginDialog() {
		return _login;
	}

	private static Component createHeader(Message applicationLongName) {
		Column col = new Column();
		
		Row row=new Row();


		/** Construct Application long name print */
		BaseLabel temAppLongName = new BaseLabel(applicationLongName);
		// Bold, 12-unit text in the default typeface, white so it reads against the menu
		// background image.
		temAppLongName.setFont(new Font(BaseFont.DEFAULT.getTypeface(), (Font.BOLD), new Extent(12)));
		temAppLongName.setForeground(Color.WHITE);
		temAppLongName.setLineWrap(false);
		temAppLongName.setInsets(new Insets(15, 0, 0, 0));
		RowLayoutData rld = new RowLayoutData();

		row.add(temAppLongName);

		// The 88x38 size is passed to the icon and also set as its width and height.
		Icon logo = new Icon(BaseImage.getImage(ResourcePath.STYLE_IBM_APP,"banner-logo-ibm"),88,38);
		logo.setWidth(new Extent(88));
		logo.setHeight(new Extent(38));
		rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.ALIGN_RIGHT);
		// Full relative width, with right alignment, pushes the logo to the right end of the row.
		rld.setWidth(new Extent(100,Extent.PERCENT));
		logo.setLayoutData(rld);

		row.add(logo);	
		Column welcomeCol = new Column();
		welcomeCol.add(row);
		ColumnLayoutData cld = new ColumnLayoutData();
		// The background image is repeated horizontally behind the header strip.
		cld.setBackgroundImage (BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.STYLE_IBM_MENU,"menu-bg")));
		// A 38-unit height matches the logo's height, so the strip is exactly as tall as the logo.
		cld.setHeight(new Extent(38));
		cld.setAlignment(BaseAlignment.ALIGN_RIGHT);
		welcomeCol.setLayoutData(cld);
		col.add(welcomeCol);
		
		return col;
	}
}

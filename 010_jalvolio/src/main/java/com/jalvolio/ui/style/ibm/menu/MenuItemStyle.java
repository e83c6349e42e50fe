/*
 * Menu entry style: white text on the menu-bg2 image, with a rollover image and no rollover
 * border.
 */
package com.jalvolio.ui.style.ibm.menu;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class MenuItemStyle extends AnduinStyle {

	public MenuItemStyle(boolean topLevel) {
		super();

		setProperty("outsets", new Insets(0, 0, 0, 0));
		setProperty("rolloverBorder", new Border(0, Color.WHITE, Border.STYLE_NONE));
		setProperty("rolloverBackgroundImage", getHorizontalBackgroundImage("menu-rollover-bg2"));
		setProperty("rolloverForeground", Color.WHITE);
		// Both branches set the same menu-bg2 image, so the topLevel flag changes nothing in this
		// style.
		if (topLevel) {
			setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg2"));
		} else {
			setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg2"));
		}
		setProperty("foreground", Color.WHITE);
		setProperty("alignment", BaseAlignment.WEST);
		setProperty("font", BaseFont.DEFAULT);
	}
}

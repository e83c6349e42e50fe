/*
 * Options-menu style: black text on the columnHeader image. Opened menus are framed by a 1-pixel
 * gray border.
 */
package com.jalvolio.ui.style.ibm.menu;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class MenuOptionsStyle extends AnduinStyle {

	public MenuOptionsStyle() {
		super();

		// A "blank" image fills the submenu indicator slot, so no arrow is visible while the slot
		// stays in place.
		setProperty("submenuImage", getImage("blank"));
		setProperty("openOption", 1);
		setProperty("backgroundImage", getHorizontalBackgroundImage("columnHeader"));
		setProperty("menuBackgroundImage", getHorizontalBackgroundImage("columnHeader"));
		setProperty("foreground", Color.BLACK);
		setProperty("menuInsets", new Insets(0, 0, 0, 0));
		// Only the opened menu is framed, because drawOuterBorders is false.
		setProperty("menuBorder", new Border(1, BaseColor.GRAY, Border.STYLE_SOLID));
		setProperty("drawOuterBorders", false);
		// On rollover, the entry switches to a solid blue fill (32,118,242) with white text and no
		// border. This is a plain colour, not an image.
		setProperty("rolloverBackground", new Color(32, 118, 242));
		setProperty("rolloverForeground", Color.WHITE);
		setProperty("rolloverBorder", new Border(0, Color.WHITE, Border.STYLE_NONE));
		setProperty("alignment", BaseAlignment.WEST);
		setProperty("menuAlwaysOnTop", true);
		setProperty("submenuImageAlignment", 5);
		setProperty("font", BaseFont.DEFAULT);
		setProperty("styleChildren", false);
	}
}

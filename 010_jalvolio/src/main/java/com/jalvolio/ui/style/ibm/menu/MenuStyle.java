/*
 * Menu style whose constructor flag picks between a top-level and a nested appearance. The two
 * differ in the submenu indicator image and in the normal and rollover background images. Nested
 * menus also get a left offset.
 */
package com.jalvolio.ui.style.ibm.menu;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class MenuStyle extends AnduinStyle {

	public MenuStyle(boolean topLevel) {
		super();

		// Top-level menus use the toplevel indicator and the menu-bg images. Nested menus use the
		// plain indicator and the menu-bg2 images.
		if (topLevel) {
			setProperty("submenuImage", getImage("submenu_indicator-toplevel"));
			setProperty("openOption", 1);
			setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg"));
			setProperty("rolloverBackgroundImage", getHorizontalBackgroundImage("menu-rollover-bg"));
		} else {
			setProperty("submenuImage", getImage("submenu_indicator"));
			setProperty("openOption", 1);
			// Only nested menus set leftOffset, here to -4. Top-level menus leave whatever the
			// parent style provides.
			setProperty("leftOffset", -4);
			setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg2"));
			setProperty("rolloverBackgroundImage", getHorizontalBackgroundImage("menu-rollover-bg2"));
		}
		// Everything from here on applies at both levels. Opened menus always get the menu-bg2
		// background, a 1-pixel gray border and white rollover text.
		setProperty("foreground", Color.WHITE);
		setProperty("menuBackgroundImage", getHorizontalBackgroundImage("menu-bg2"));
		setProperty("menuInsets", new Insets(0, 0, 0, 0));
		setProperty("menuBorder", new Border(1, BaseColor.GRAY, Border.STYLE_SOLID));
		setProperty("drawOuterBorders", false);
		setProperty("rolloverForeground", Color.WHITE);
		setProperty("rolloverBorder", new Border(0, Color.WHITE, Border.STYLE_NONE));
		setProperty("alignment", BaseAlignment.WEST);
		setProperty("menuAlwaysOnTop", true);
		setProperty("submenuImageAlignment", 5);
		// Menus use bold text, unlike menu items, which use the regular default font.
		setProperty("font", BaseFont.DEFAULT_BOLD);
		setProperty("styleChildren", false);
	}
}

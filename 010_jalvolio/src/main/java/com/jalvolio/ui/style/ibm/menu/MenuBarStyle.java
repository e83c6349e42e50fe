/*
 * Menu bar with no padding and no borders, so the bar's background image fills it edge to edge.
 * Opened menus reuse the same image, with a light grey fill beneath it.
 */
package com.jalvolio.ui.style.ibm.menu;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class MenuBarStyle extends AnduinStyle {

	public MenuBarStyle() {
		super();

		setProperty("insets", new Insets(0, 0, 0, 0));
		setProperty("menuInsets", new Insets(0, 0, 0, 0));
		// A zero-width border with STYLE_NONE removes the border completely, here and on the bar
		// itself.
		setProperty("menuBorder", new Border(0, Color.WHITE, Border.STYLE_NONE));
		setProperty("drawOuterBorders", false);
		setProperty("border", new Border(0, Color.WHITE, Border.STYLE_NONE));

		setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg2"));
		// A solid grey of 239,239,239 is set together with the menu image.
		setProperty("menuBackground", new Color(239, 239, 239));
		setProperty("menuBackgroundImage", getHorizontalBackgroundImage("menu-bg2"));
		setProperty("alignment", BaseAlignment.WEST);
		setProperty("menuAlwaysOnTop", true);
		// With no submenu image, the bar shows no indicator next to entries that open submenus.
		setProperty("submenuImage", null);
		setProperty("styleChildren", false);
	}
}

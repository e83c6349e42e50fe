/*
 * Styles the menu bar as a flush strip with zero insets and zero-width borders. Both the bar and
 * its drop-down menus get a black background color together with the "menu-bg" image, and items
 * are aligned west.
 */
package com.jalvolio.ui.style.coalmine.menu;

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
        // The bar and its menus both use zero-width STYLE_NONE borders, so neither draws a visible
        // edge.
        setProperty("menuBorder", new Border(0, Color.BLACK, Border.STYLE_NONE));
        setProperty("drawOuterBorders", false);

		setProperty("border", new Border(0, Color.BLACK, Border.STYLE_NONE));
		setProperty("background", Color.BLACK);
        setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg"));

        setProperty("menuBackground", Color.BLACK);
        setProperty("menuBackgroundImage", getHorizontalBackgroundImage("menu-bg"));

        setProperty("alignment", BaseAlignment.WEST);
        setProperty("menuAlwaysOnTop", true);
        setProperty("submenuImage", null);
        setProperty("styleChildren", false);
    }
}

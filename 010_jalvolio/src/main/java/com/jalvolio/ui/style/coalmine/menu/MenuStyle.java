/*
 * Styles a menu, with topLevel choosing its submenu image and placement. A top-level menu shows
 * the "blank" image as its submenu marker and uses the "menu-bg" image both on itself and on its
 * drop-down. A nested menu shows the "submenu_indicator" image and has a leftOffset of -4. Both
 * branches set openOption to 1, and every menu then gets the same black backgrounds, a 1-pixel
 * solid gray drop-down border, zero menu insets and the blue rollover also used by MenuItemStyle.
 */
package com.jalvolio.ui.style.coalmine.menu;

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

        if(topLevel)
        {
            setProperty("submenuImage", getImage("blank"));
            setProperty("openOption", 1);
            setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg"));
            setProperty("menuBackgroundImage", getHorizontalBackgroundImage("menu-bg"));
        }
        else
        {
        	setProperty("submenuImage", getImage("submenu_indicator"));
            setProperty("openOption", 1);
            setProperty("leftOffset", -4);
        }

		// From here on the settings are the same whether or not the menu is top level.
		setProperty("foreground", Color.WHITE);
		setProperty("menuBackground", Color.BLACK);
		setProperty("background", Color.BLACK);
		setProperty("menuInsets", new Insets(0, 0, 0, 0));
        setProperty("menuBorder", new Border(1, BaseColor.GRAY, Border.STYLE_SOLID));
        setProperty("drawOuterBorders", false);
		setProperty("rolloverBackground", new Color(32, 118, 242));
		setProperty("rolloverForeground", Color.WHITE);
		setProperty("rolloverBorder", new Border(0, Color.BLACK, Border.STYLE_NONE));
		setProperty("alignment", BaseAlignment.WEST);
		setProperty("menuAlwaysOnTop", true);
		setProperty("submenuImageAlignment", 5);
		setProperty("font", BaseFont.DEFAULT);
        setProperty("styleChildren", false);
        }
}

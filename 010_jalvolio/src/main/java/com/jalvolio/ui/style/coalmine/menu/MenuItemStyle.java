/*
 * Styles one menu item, with topLevel deciding its background: top-level items use the "menu-bg"
 * image, and the others use a plain black fill. Every item has white text, west alignment, the
 * default font and a blue rollover with a borderless edge.
 */
package com.jalvolio.ui.style.coalmine.menu;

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
		setProperty("rolloverBackground", new Color(32, 118, 242));
		setProperty("rolloverForeground", Color.WHITE);

        // For example, new MenuItemStyle(true) sets backgroundImage and no background color, while
        // false sets the black background and no image.
        if(topLevel)
        {
            setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg"));
        }
        else
        {
            setProperty("background", Color.BLACK);
        }

        setProperty("foreground", Color.WHITE);
        setProperty("alignment", BaseAlignment.WEST);
        setProperty("font", BaseFont.DEFAULT);

    }

}

/*
 * Styles a menu-options control much like a nested menu in MenuStyle, but drawn with the
 * "columnHeader" strip image for both its own face and its opened menu, with west alignment, black
 * text and the shared rollover colors.
 */
package com.jalvolio.ui.style.anduin.menu;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

/**
 * The component style used with all {@link MenuOptions} components.
 */

public class MenuOptionsStyle extends AnduinStyle{
  public MenuOptionsStyle () {
    // Uses the "blank" image in the submenu slot rather than the "submenu_indicator" image that
    // nested menus in MenuStyle use.
    setProperty("submenuImage", getImage("blank"));
    setProperty("openOption", Integer.valueOf(1));
    setProperty("backgroundImage", getHorizontalBackgroundImage("columnHeader"));
    setProperty("menuBackgroundImage", getHorizontalBackgroundImage("columnHeader"));
    
    setProperty("foreground", Color.BLACK);
    setProperty("menuBackground",new Color(239, 239, 239));
    setProperty("background",new Color(239, 239, 239));
    setProperty("menuInsets", new Insets(0, 0, 0, 0));
    // Opened menus get a one-pixel solid gray frame, while rollover and the outer borders draw
    // none.
    setProperty("menuBorder", new Border(1,BaseColor.GRAY,Border.STYLE_SOLID));
    setProperty("drawOuterBorders", false);
    setProperty("rolloverBackground", BaseColor.ROLLOVER_SELECTION);
    setProperty("rolloverForeground", Color.WHITE);
    setProperty("rolloverBorder", new Border(0,Color.WHITE,Border.STYLE_NONE));
    setProperty("alignment", BaseAlignment.WEST);
    setProperty("menuAlwaysOnTop", Boolean.valueOf(true));
    setProperty("submenuImageAlignment", Integer.valueOf(5));
    setProperty("font", BaseFont.DEFAULT);
    setProperty("styleChildren", false);
  }
}

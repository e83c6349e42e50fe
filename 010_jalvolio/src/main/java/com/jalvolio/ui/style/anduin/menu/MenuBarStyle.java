/*
 * Sets up the look of the menu bar: zero insets, no border on the bar or its opened menus, outer
 * borders off, west alignment, and a light-gray color under the "menu-bg" horizontal image for
 * both the bar and its menus.
 */
package com.jalvolio.ui.style.anduin.menu;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

/**
 * The component style used with all {@link MenuBar} components.
 */

public class MenuBarStyle extends AnduinStyle{
  
  public MenuBarStyle () {
    setProperty("insets", new Insets(0, 0, 0, 0));
    setProperty("menuInsets", new Insets(0, 0, 0, 0));
    setProperty("menuBorder", new Border(0,Color.WHITE,Border.STYLE_NONE));
    setProperty("drawOuterBorders", false);
    
    setProperty("border", new Border(0,Color.WHITE,Border.STYLE_NONE));
    // The same 239,239,239 gray appears in every menu style here, so changing it in one place
    // leaves the others unmatched.
    setProperty("background",new Color(239, 239, 239));
    setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg"));

    setProperty("menuBackground",new Color(239, 239, 239));
    setProperty("menuBackgroundImage", getHorizontalBackgroundImage("menu-bg"));

    setProperty("alignment", BaseAlignment.WEST);
    setProperty("menuAlwaysOnTop", Boolean.valueOf(true));
    setProperty("submenuImage", null);
    setProperty("styleChildren", false);
  }
}

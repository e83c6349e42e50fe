/*
 * Styles a menu, with the topLevel flag choosing between a menu sitting in the bar and a nested
 * submenu; all shared colors, borders, rollover and font are set after the branch, so they apply
 * to both.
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
 * The component style used with all {@link Menu} components.
 */

public class MenuStyle extends AnduinStyle{
  public MenuStyle (boolean topLevel) {
    super();
    // A top-level menu shows the "blank" submenu image and the "menu-bg" strip on itself and its
    // opened menu, matching MenuBarStyle.
    if(topLevel){
      setProperty("submenuImage", getImage("blank"));
      setProperty("openOption", Integer.valueOf(1));
      setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg"));
      setProperty("menuBackgroundImage", getHorizontalBackgroundImage("menu-bg"));
    }
    else {
      // A nested menu shows the "submenu_indicator" image and gets a leftOffset of -4 instead of
      // the strip images; openOption is 1 in both branches.
      setProperty("submenuImage",getImage("submenu_indicator"));
      setProperty("openOption", Integer.valueOf(1));
      setProperty("leftOffset", Integer.valueOf(-4));
    }
    setProperty("foreground", Color.BLACK);
    setProperty("menuBackground",new Color(239, 239, 239));
    setProperty("background",new Color(239, 239, 239));
    setProperty("menuInsets", new Insets(0, 0, 0, 0));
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

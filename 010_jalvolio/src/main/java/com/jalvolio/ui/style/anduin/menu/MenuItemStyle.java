/*
 * Styles one menu item, with a white-on-highlight rollover and black default text; the topLevel
 * flag decides how its resting background is drawn.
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
 * The component style used with all {@link MenuItem} components.
 */

public class MenuItemStyle extends AnduinStyle{
  public MenuItemStyle (boolean topLevel) {
    super();
    setProperty("outsets", new Insets(0, 0, 0, 0));
    
    setProperty("rolloverBorder",new Border(0,Color.WHITE,Border.STYLE_NONE));
    setProperty("rolloverBackground", BaseColor.ROLLOVER_SELECTION);
    setProperty("rolloverForeground", Color.WHITE);

    // Top-level items get only the "menu-bg" strip image, matching the bar, while nested items get
    // only the flat light-gray color, so each case leaves the other property unset.
    if (topLevel) {
      setProperty("backgroundImage", getHorizontalBackgroundImage("menu-bg"));
    } else
      setProperty("background",new Color(239, 239, 239));

    
    setProperty("foreground", Color.BLACK);
    setProperty("alignment", BaseAlignment.WEST);
    setProperty("font", BaseFont.DEFAULT);
  }
}

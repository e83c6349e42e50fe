/*
 * Builds a flat menu bar look on top of the shared base style: no insets or borders on the bar or
 * its menus, one light grey for both backgrounds, west alignment, and menus kept on top.
 */
package com.jalvolio.ui.style.gladden.menu;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class MenuBarStyle extends AnduinStyle {
    
    public MenuBarStyle() {
        super();
        setProperty("insets", new Insets(0));
        setProperty("menuInsets", new Insets(0));
        setProperty("menuBorder", new Border(0, Color.WHITE, Border.STYLE_NONE));
        setProperty("drawOuterBorders", false);
        setProperty("border", new Border(0, Color.WHITE, Border.STYLE_NONE));
        // The same 0xef grey is set again for menuBackground below, so the bar and its open menus
        // match.
        setProperty("background", new Color(0xef, 0xef, 0xef));
        setProperty("menuBackground", new Color(0xef, 0xef, 0xef));
        setProperty("alignment", BaseAlignment.WEST);
        setProperty("menuAlwaysOnTop", true);
        setProperty("submenuImage", null);
        setProperty("styleChildren", false);
    }
}

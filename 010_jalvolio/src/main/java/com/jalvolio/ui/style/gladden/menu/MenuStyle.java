/*
 * Changes the inherited menu style for top-level menus only, removing both background images.
 */
package com.jalvolio.ui.style.gladden.menu;

public class MenuStyle extends com.jalvolio.ui.style.anduin.menu.MenuStyle {

    public MenuStyle(boolean topLevel) {
        super(topLevel);
        if (topLevel) {
            setProperty("backgroundImage", null);
            setProperty("menuBackgroundImage", null);
        }
    }
}

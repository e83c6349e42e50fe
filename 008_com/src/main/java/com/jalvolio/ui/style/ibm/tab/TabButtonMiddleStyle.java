/*
 * Reuses the anduin middle tab style but swaps in the bold font and insets whose first value is 0
 * instead of 2.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.misc.BaseFont;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;

public class TabButtonMiddleStyle
        extends com.jalvolio.ui.style.anduin.tab.TabButtonMiddleStyle {

    public TabButtonMiddleStyle(boolean selected) {
        // These setProperty calls run after super(selected), so they replace the font and insets
        // the parent set.
        super(selected);
        setProperty(Component.PROPERTY_FONT, BaseFont.DEFAULT_BOLD);
        setProperty(Button.PROPERTY_INSETS, new Insets(0, 3, 0, 0));
    }
}

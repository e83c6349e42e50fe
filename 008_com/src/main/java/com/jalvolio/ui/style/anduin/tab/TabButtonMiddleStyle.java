/*
 * Styles the middle segment of a tab button by setting the default base font and fixed button
 * insets; the ibm tab style builds on it.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;

public class TabButtonMiddleStyle
        extends AnduinStyle {

    public TabButtonMiddleStyle(boolean selected) {
        setProperty(Component.PROPERTY_FONT, BaseFont.DEFAULT);
        setProperty(Button.PROPERTY_INSETS, new Insets(2, 3, 0, 0));
    }
}

/*
 * Sizes the right end piece of a tab button at 14 by 48 pixels, one pixel narrower than the left
 * piece.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonRightStyle
        extends AnduinStyle {

    public TabButtonRightStyle(boolean selected) {
        setProperty("width", new Extent(14));
        setProperty("height", new Extent(48));
    }
}

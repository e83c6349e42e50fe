/*
 * Sizes the left end piece of a tab button at 15 by 48 pixels and repeats the 15-pixel width in
 * its row layout data.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonLeftStyle
        extends AnduinStyle {

    public TabButtonLeftStyle(boolean selected) {
        setProperty("width", new Extent(15));
        setProperty("height", new Extent(48));

        RMRowLayoutData rld = new RMRowLayoutData();
        rld.setWidth(new Extent(15));
        setProperty("layoutData", rld);
    }
}

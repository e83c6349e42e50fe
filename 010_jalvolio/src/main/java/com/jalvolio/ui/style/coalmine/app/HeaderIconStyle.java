/*
 * Styles a header icon as the "logo24" image, 40 by 24 pixels, placed inside a row through
 * RowLayoutData.
 */
package com.jalvolio.ui.style.coalmine.app;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class HeaderIconStyle extends AnduinStyle {

    public HeaderIconStyle() {
        super();
        setProperty("icon", getImage("logo24"));
        setProperty("width", new Extent(40));
        setProperty("height", new Extent(24));

        RowLayoutData rld = new RowLayoutData();
        // Echo2 Insets take left, top, right, bottom, so this is a 2-pixel left gap only.
        rld.setInsets(new Insets(2, 0, 0, 0));
        setProperty("layoutData", rld);
    }
}

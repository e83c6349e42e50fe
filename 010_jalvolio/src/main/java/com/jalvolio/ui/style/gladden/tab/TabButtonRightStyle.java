package com.jalvolio.ui.style.gladden.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

/**
 * AppTabButton right Style.
 */
public class TabButtonRightStyle extends AnduinStyle {

    /**
     * Creates a new <code>TabButtonRightStyle</code>.
     *
     * @param selected a flag indicating whether the style is being constructed for selected (true) or
     *                 unselected (false) buttons
     */
    public TabButtonRightStyle(boolean selected) {
        super();
        // Same 15 by 48 size as the left piece, with a matching 15-wide row cell.
        setProperty("width", new Extent(15));
        setProperty("height", new Extent(48));
        RMRowLayoutData rld = new RMRowLayoutData();
        rld.setWidth(new Extent(15));
        if (selected) {
            // Both states use a plain background image, unlike the left piece's unselected cap.
            rld.setBackgroundImage(getBackgroundImage("apptab_selected_right"));
        } else {
            rld.setBackgroundImage(getBackgroundImage("apptab_unselected_right"));
        }
        setProperty("layoutData", rld);
    }
}

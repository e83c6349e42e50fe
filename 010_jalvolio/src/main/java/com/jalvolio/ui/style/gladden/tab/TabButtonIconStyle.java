package com.jalvolio.ui.style.gladden.tab;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMRowLayoutData;

public class TabButtonIconStyle extends com.jalvolio.ui.style.anduin.tab.TabButtonIconStyle {

    /**
     * Creates a new <code>TabButtonIconStyle</code>.
     *
     * @param selected a flag indicating whether the style is being constructed for selected (true) or
     *                 unselected (false) buttons
     */
    public TabButtonIconStyle(boolean selected) {
        super(selected);
        RMRowLayoutData rld = new RMRowLayoutData();
        // The icon sits centered in its row cell over the same horizontal background the middle
        // piece uses, so the tab reads as one strip.
        rld.setAlignment(BaseAlignment.CENTERED);
        // Selected and unselected tabs differ only in the background image.
        if (selected) {
            rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg"));
        } else {
            rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg"));
        }
        setProperty("layoutData", rld);
    }
}

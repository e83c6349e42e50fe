package com.jalvolio.ui.style.gladden.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

/**
 * AppTabButton left Style.
 */
public class TabButtonLeftStyle extends AnduinStyle {

    /**
     * Creates a new <code>TabButtonLeftStyle</code>.
     *
     * @param selected a flag indicating whether the style is being constructed for selected (true) or
     *                 unselected (false) buttons
     */
    public TabButtonLeftStyle(boolean selected) {
        super();
        // The 15 by 48 size matches the right piece, so both ends of a tab line up.
        setProperty("width", new Extent(15));
        setProperty("height", new Extent(48));
        
        RMRowLayoutData rld = new RMRowLayoutData();
        // The row cell width must equal the component width of 15, or the cap image would stretch
        // or clip.
        rld.setWidth(new Extent(15));
        if (selected) {
            // The selected left cap uses a plain background image, while the unselected one uses a
            // horizontal one.
            rld.setBackgroundImage(getBackgroundImage("apptab_selected_left"));
        } else {
            rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_left"));
        }
        setProperty("layoutData", rld);
    }
}

/*
 * Sizes a tab button's right edge to 15 by 48 pixels and gives its row cell a 15 pixel width with
 * the selected or unselected right edge image, neither of them repeated horizontally.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonRightStyle extends AnduinStyle
{

    public TabButtonRightStyle(boolean selected)
    {
        super();
        setProperty("width", new Extent(15));
        setProperty("height", new Extent(48));
        RMRowLayoutData rld = new RMRowLayoutData();
        rld.setWidth(new Extent(15));
        if(selected)
        {
            rld.setBackgroundImage(getBackgroundImage("apptab_selected_right"));
        }
        else
        {
            rld.setBackgroundImage(getBackgroundImage("apptab_unselected_right"));
        }
        setProperty("layoutData", rld);
    }
}

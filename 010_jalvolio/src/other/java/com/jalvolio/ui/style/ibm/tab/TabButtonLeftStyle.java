/*
 * Sizes a tab button's left edge to 15 by 48 pixels and gives its row cell a 15 pixel width with
 * the left edge image for the selected or unselected state.
 */
package com.jalvolio.ui.style.ibm.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonLeftStyle extends AnduinStyle
{

	public TabButtonLeftStyle(boolean selected)
	{
		super();
        setProperty("width", new Extent(15));
        setProperty("height", new Extent(48));
        
        RMRowLayoutData rld = new RMRowLayoutData();
        rld.setWidth(new Extent(15));
        if(selected)
        {
            // Only the unselected edge image is repeated horizontally.
            rld.setBackgroundImage(getBackgroundImage("apptab_selected_left"));
        }
        else
        {
            rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_left"));
        }
        setProperty("layoutData", rld);
	}
}

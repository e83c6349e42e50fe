/*
 * Mirrors TabLeftStyle for a tab's right edge cell, 21 pixels high, choosing its image and width
 * from the selected and enabled flags.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabRightStyle extends AnduinStyle {
	
	public TabRightStyle(boolean selected, boolean enabled) {
		super();
		RMRowLayoutData rld = new RMRowLayoutData();
		// Selection overrides the enabled flag: a selected tab gets the selected image at 8 pixels
		// wide, and an unselected tab is 6 pixels wide with the normal or disabled image.
		if (selected) {
			rld.setBackgroundImage(getBackgroundImage("xptab_selected_right"));				
			rld.setWidth(new Extent(8));
		} else {
			if (enabled) {
				rld.setBackgroundImage(getBackgroundImage("xptab_unselected_right"));				
			} else {
				rld.setBackgroundImage(getBackgroundImage("xptab_unselected_disabled_right"));								
			}
			rld.setWidth(new Extent(6));
		}
		setProperty("layoutData", rld);
		setProperty("height", new Extent(21));

		
	}

}

/*
 * Styles the left edge cell of a tab, 21 pixels high, choosing its background image and width from
 * the selected and enabled flags.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabLeftStyle extends AnduinStyle {
	
	public TabLeftStyle(boolean selected, boolean enabled) {
		super();
		RMRowLayoutData rld = new RMRowLayoutData();
		// Selection overrides the enabled flag: a selected tab always gets the selected image at 8
		// pixels wide. Unselected tabs are 6 pixels wide, with the normal image or, when disabled,
		// the disabled image.
		if (selected) {
			rld.setBackgroundImage(getBackgroundImage("xptab_selected_left"));				
			rld.setWidth(new Extent(8));
		} else {
			if (enabled) {
				rld.setBackgroundImage(getBackgroundImage("xptab_unselected_left"));				
			} else {
				rld.setBackgroundImage(getBackgroundImage("xptab_unselected_disabled_left"));								
			}
			rld.setWidth(new Extent(6));
		}
		setProperty("layoutData", rld);
		setProperty("height", new Extent(21));
		

	}

}

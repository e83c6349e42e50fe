/*
 * Mirrors TabButtonLeftStyle for the right edge: 26 pixels high. A selected tab uses the selected
 * right image in an 8-pixel cell; an unselected tab uses the unselected image in a 6-pixel cell.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonRightStyle extends AnduinStyle {
	
	public TabButtonRightStyle(boolean selected) {
		super();
		setProperty("height", new Extent(26));
		RMRowLayoutData rld = new RMRowLayoutData();
		if (selected) {
			rld.setBackgroundImage(getBackgroundImage("apptab_selected_right"));				
			rld.setWidth(new Extent(8));
		} else {
			rld.setBackgroundImage(getBackgroundImage("apptab_unselected_right"));				
			rld.setWidth(new Extent(6));
		}
		setProperty("layoutData", rld);
	}
	

}

/*
 * Styles the left edge cell of an application tab button, 26 pixels high. A selected tab gets the
 * selected left image in an 8-pixel-wide cell; an unselected tab gets the unselected image in a
 * 6-pixel cell.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonLeftStyle extends AnduinStyle {
	
	public TabButtonLeftStyle(boolean selected) {
		super();
		setProperty("height", new Extent(26));
		RMRowLayoutData rld = new RMRowLayoutData();
		if (selected) {
			rld.setBackgroundImage(getBackgroundImage("apptab_selected_left"));				
			rld.setWidth(new Extent(8));
		} else {
			rld.setBackgroundImage(getBackgroundImage("apptab_unselected_left"));				
			rld.setWidth(new Extent(6));
		}
		setProperty("layoutData", rld);
	}

}

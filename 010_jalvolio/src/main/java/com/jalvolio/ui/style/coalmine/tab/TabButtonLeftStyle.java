/*
 * Styles the left end cap of a tab button at 26 pixels tall, choosing the cap image and cell width
 * from the selected flag.
 */
package com.jalvolio.ui.style.coalmine.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonLeftStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param selected Whether the {@link AppTabButton} is currently selected.
	 */
	public TabButtonLeftStyle(boolean selected) {
		setProperty("height", new Extent(26));
		RMRowLayoutData rld = new RMRowLayoutData();
		// A selected tab gets an 8-pixel cap and an unselected one 6 pixels. This uses
		// getBackgroundImage, not the horizontal variant the middle cells use.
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

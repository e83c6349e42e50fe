/*
 * Styles the right end cap of a tab button, mirroring the left cap: 26 pixels tall, with the cap
 * image and width taken from the selected flag.
 */
package com.jalvolio.ui.style.coalmine.tab;

import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabButtonRightStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param selected Whether the {@link AppTabButton} is currently selected.
	 */
	public TabButtonRightStyle(boolean selected) {
		setProperty("height", new Extent(26));
		RMRowLayoutData rld = new RMRowLayoutData();
		// Uses the left cap's pair of widths, 8 selected and 6 unselected, so both ends of a tab
		// change width together.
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

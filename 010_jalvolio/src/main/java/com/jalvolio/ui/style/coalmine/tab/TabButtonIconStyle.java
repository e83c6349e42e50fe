/*
 * Builds row layout data for a tab button's icon cell, aligned north. Its background strip is
 * "apptab_selected_bg" or "apptab_unselected_bg" by the selected flag, matching the middle and
 * close-icon cells.
 */
package com.jalvolio.ui.style.coalmine.tab;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class TabButtonIconStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param selected Whether the {@link AppTabButton} is currently selected.
	 */
	public TabButtonIconStyle(boolean selected) {
		RMRowLayoutData rld = new RMRowLayoutData();
		rld.setAlignment(BaseAlignment.NORTH);
		if (selected) {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg"));
		} else {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg"));
		}
		setProperty("layoutData", rld);
	}
}

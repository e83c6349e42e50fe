/*
 * Gives a tab button's icon cell row layout data aligned to the top, with a horizontally repeated
 * background chosen by the selected flag. No size or insets are set here.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class TabButtonIconStyle extends AnduinStyle {
	public TabButtonIconStyle(boolean selected) {
		super();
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

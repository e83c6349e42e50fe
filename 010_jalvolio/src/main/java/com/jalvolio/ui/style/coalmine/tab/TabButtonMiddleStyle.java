/*
 * Styles a tab button's label cell with the default font and insets of 2 px left and 3 px top. The
 * text color and background strip both come from the selected flag.
 */
package com.jalvolio.ui.style.coalmine.tab;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class TabButtonMiddleStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param selected Whether the {@link AppTabButton} is currently selected.
	 */
	public TabButtonMiddleStyle(boolean selected) {
		setProperty("font", BaseFont.DEFAULT);
		setProperty("insets", new Insets(2, 3, 0, 0));
		// Selected tabs get white text and unselected ones gray. The flag is tested again below
		// for the layout data, so both branches must change together.
		if (!selected) {
			setProperty("foreground", BaseColor.GRAY);
		} else {
			setProperty("foreground", Color.WHITE);
		}
		RMRowLayoutData rld = new RMRowLayoutData();
		if (selected) {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg"));
		} else {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg"));
		}
		setProperty("layoutData", rld);
	}
}

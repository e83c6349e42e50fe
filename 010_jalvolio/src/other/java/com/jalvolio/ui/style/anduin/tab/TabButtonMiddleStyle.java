/*
 * Styles the middle cell of an application tab button with the default font, 2 pixels of inset on
 * the left and 3 on top, and a horizontally repeated background chosen by the selected flag.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;

public class TabButtonMiddleStyle extends AnduinStyle {
	
	public TabButtonMiddleStyle(boolean selected) {
		super();
		setProperty("font", BaseFont.DEFAULT);
		setProperty("insets", new Insets(2, 3, 0, 0));
		// Only unselected buttons get grey text; a selected button sets no foreground here.
		if (!selected) {
			setProperty("foreground", BaseColor.GRAY);				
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

/*
 * Styles the middle, text-bearing cell of a tab: 21 pixels high, no line wrapping, and the tab
 * font. The repeated background and the text colour are chosen from the selected and enabled
 * flags.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class TabMiddleStyle extends AnduinStyle {
	
	public TabMiddleStyle(boolean selected, boolean enabled) {
		super();
		RMRowLayoutData rld = new RMRowLayoutData();
		setProperty("lineWrap", false);
		setProperty("font", BaseFont.TAB);
		// A selected tab sets no foreground here, whatever the enabled flag is. Unselected tabs
		// get grey text, or a lighter grey when disabled.
		if (selected) {
			rld.setBackgroundImage(getHorizontalBackgroundImage("xptab_selected_bg"));				
		} else if (enabled) {
			rld.setBackgroundImage(getHorizontalBackgroundImage("xptab_unselected_bg"));	
			setProperty("foreground", BaseColor.GRAY);
		} else {
			rld.setBackgroundImage(getHorizontalBackgroundImage("xptab_unselected_disabled_bg"));			
			setProperty("foreground", BaseColor.LIGHTGRAY2);			
		}
		setProperty("layoutData", rld);
		setProperty("height", new Extent(21));


	}

}

/*
 * Styles the stretchable middle part of a three-part button, 23 pixels high like the end pieces,
 * with content aligned to the bottom.
 */
package com.jalvolio.ui.style.anduin.button;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.RMGridLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;

public class ButtonMiddleStyle extends AnduinStyle {
	public ButtonMiddleStyle(boolean enabled) {
		setProperty("alignment",BaseAlignment.SOUTH);
		// When enabled, hovering swaps in the focused background image and a yellow rollover
		// background.
		if(enabled) {
			setProperty("backgroundImage",getHorizontalBackgroundImage("xpbutton_enabled_bg"));
			setProperty("rolloverBackgroundImage",getHorizontalBackgroundImage("xpbutton_focused_bg"));
			setProperty("rolloverEnabled",true);
			setProperty("rolloverBackground",Color.YELLOW);
		}
		else {
			// When disabled, the background goes on the grid layout data instead, so it applies
			// where the part sits in its grid, and the text turns gray.
			RMGridLayoutData gld = new RMGridLayoutData();
			gld.setBackgroundImage(getHorizontalBackgroundImage("xpbutton_disabled_bg"));
			setProperty("layoutData",gld);
			setProperty("foreground",BaseColor.GRAY);
		}
		setProperty("height",new Extent(23));
		setProperty("lineWrap",false);
	}
}

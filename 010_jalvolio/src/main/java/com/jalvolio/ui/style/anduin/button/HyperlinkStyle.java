/*
 * Makes a button look like a hyperlink: default font in the hyperlink colour, gray when disabled,
 * and on hover a rollover colour with an underlined font.
 */
package com.jalvolio.ui.style.anduin.button;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class HyperlinkStyle extends AnduinStyle {
	
	public HyperlinkStyle() {
		setProperty("foreground",BaseColor.HYPERLINK);
		setProperty("font",BaseFont.DEFAULT);
		
		setProperty("disabledForeground",BaseColor.GRAY);
		setProperty("disabledFont",BaseFont.DEFAULT);		
		
		// The only visual cue on hover is this underlined font and rollover colour, because no
		// border or background is set.
		setProperty("rolloverEnabled", true);
		setProperty("rolloverForeground", BaseColor.HYPERLINK_ROLLOVER);
		setProperty("rolloverFont",BaseFont.DEFAULT_UNDERLINED);
	}
}

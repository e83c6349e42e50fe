/*
 * Styles the 8 by 23 pixel right end piece of a three-part button, matching the left piece.
 * Enabled pieces get normal and rollover background images.
 */
package com.jalvolio.ui.style.anduin.button;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class ButtonRightStyle extends AnduinStyle {
	public ButtonRightStyle(boolean enabled) {
		if(enabled) {
			setProperty("backgroundImage",getBackgroundImage("xpbutton_enabled_right"));
			setProperty("rolloverBackgroundImage",getBackgroundImage("xpbutton_focused_right"));
			setProperty("rolloverEnabled",true);
		}
		else {
			// When disabled, the image is set as the icon rather than as a background, and there
			// is no rollover.
			setProperty("icon",getImage("xpbutton_disabled_right"));
		}
		setProperty("width",new Extent(8));
		setProperty("height",new Extent(23));
		setProperty("lineWrap",false);
	}
}

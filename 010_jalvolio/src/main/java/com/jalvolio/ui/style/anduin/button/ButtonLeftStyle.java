/*
 * Styles the 8 by 23 pixel left end piece of a three-part button. When enabled it gets a normal
 * and a rollover background image. When disabled it gets a single image and no rollover.
 */
package com.jalvolio.ui.style.anduin.button;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class ButtonLeftStyle extends AnduinStyle {
	public ButtonLeftStyle(boolean enabled) {
		if(enabled) {
			setProperty("backgroundImage",getBackgroundImage("xpbutton_enabled_left"));
			setProperty("rolloverBackgroundImage",getBackgroundImage("xpbutton_focused_left"));
			setProperty("rolloverEnabled",true);
		}
		else {
			setProperty("backgroundImage",getImage("xpbutton_disabled_left"));
		}
		// These sizes apply in both states, so the end piece keeps its footprint when the button
		// is toggled.
		setProperty("width", new Extent(8));
		setProperty("height", new Extent(23));
		setProperty("lineWrap",false);
	}
}

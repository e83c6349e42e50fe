/*
 * Renders header text in white with the default font, kept on one line because lineWrap is off.
 */
package com.jalvolio.ui.style.coalmine.app;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class HeaderTextStyle extends AnduinStyle {

	public HeaderTextStyle() {
		super();
		setProperty("lineWrap", false);
		setProperty("font", BaseFont.DEFAULT);
		setProperty("foreground", Color.WHITE);
	}
}

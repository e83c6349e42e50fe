/*
 * Text style for headers: white, in the default base font, and always on one line because line
 * wrapping is off.
 */
package com.jalvolio.ui.style.ibm.app;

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

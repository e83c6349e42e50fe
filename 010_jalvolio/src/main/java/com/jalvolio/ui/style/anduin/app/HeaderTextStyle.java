/*
 * Gives header text black foreground and the default font, with wrapping off so the text stays on
 * one line.
 */
package com.jalvolio.ui.style.anduin.app;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class HeaderTextStyle extends AnduinStyle {
	public HeaderTextStyle() {
		setProperty("lineWrap", false);
		setProperty("font", BaseFont.DEFAULT);
		setProperty("foreground", Color.BLACK);
	}
}

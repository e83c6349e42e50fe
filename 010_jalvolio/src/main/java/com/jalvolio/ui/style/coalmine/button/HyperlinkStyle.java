/*
 * Draws hyperlinks as white underlined text; a disabled hyperlink changes to gray text in the
 * default font.
 */
package com.jalvolio.ui.style.coalmine.button;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class HyperlinkStyle extends AnduinStyle {

	public HyperlinkStyle() {
		super();
		setProperty("foreground", Color.WHITE);
		setProperty("font", BaseFont.DEFAULT_UNDERLINED);
		setProperty("disabledForeground", BaseColor.GRAY);
		setProperty("disabledFont", BaseFont.DEFAULT);
	}
}

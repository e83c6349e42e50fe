/*
 * Sets the look of a push button in its normal, rollover, pressed and disabled states, each with
 * its own horizontal background image. Rollover and pressed effects are switched on so that those
 * images and the inset pressed border are used. Text is white, bold, centered and kept on one line
 * at an 18-pixel height, and a disabled button changes to the plain default font and the disabled
 * foreground color.
 */
package com.jalvolio.ui.style.coalmine.button;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class ButtonStyle extends AnduinStyle {

	public ButtonStyle() {
		super();

		setProperty("alignment", BaseAlignment.CENTERED);
		setProperty("backgroundImage", getHorizontalBackgroundImage("button-bg"));
		// Enabled and pressed borders are outset and inset, while the disabled border is black and
		// has no style.
		setProperty("border", new Border(1, Color.DARKGRAY, Border.STYLE_OUTSET));
		setProperty("disabledBorder", new Border(1, Color.BLACK, Border.STYLE_NONE));
		setProperty("disabledFont", BaseFont.DEFAULT);
		setProperty("disabledForeground", BaseColor.DISABLED_FOREGROUND);
		setProperty("disabledBackgroundImage", getHorizontalBackgroundImage("button-bg-disabled"));
		setProperty("font", BaseFont.DEFAULT_BOLD);
		setProperty("foreground", Color.WHITE);
		setProperty("height", new Extent(18));
		// In left, top, right, bottom order this gives 5 pixels on each side, 2 above and none
		// below.
		setProperty("insets", new Insets(5, 2, 5, 0));
		setProperty("lineWrap", Boolean.FALSE);
		// Echo2 only uses the pressed and rollover properties when these flags are true.
		setProperty("pressedEnabled", Boolean.TRUE);
		setProperty("pressedBackgroundImage", getHorizontalBackgroundImage("button-bg-pressed"));
		setProperty("pressedBorder", new Border(1, Color.DARKGRAY, Border.STYLE_INSET));
		setProperty("rolloverEnabled", Boolean.TRUE);
		setProperty("rolloverBackgroundImage", getHorizontalBackgroundImage("button-bg-rollover"));
		setProperty("textAlignment", BaseAlignment.CENTERED);
	}
}

/*
 * Button look built from horizontal background images, one each for the normal, disabled, pressed
 * and rollover states. Text is bold and centred and stays on one line.
 */
package com.jalvolio.ui.style.ibm.button;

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
		// A 1-pixel outset border. The pressed state uses an inset one, so the button looks pushed
		// in when clicked.
		setProperty("border", new Border(1, BaseColor.BUTTON_BORDER, Border.STYLE_OUTSET));
		// The disabled state drops the 3D effect for a flat solid border, uses a plain font
		// instead of bold and gets its own background image, so it reads as inactive.
		setProperty("disabledBorder", new Border(1, BaseColor.BUTTON_DISABLED_BORDER,
				Border.STYLE_SOLID));
		setProperty("disabledFont", BaseFont.DEFAULT);
		setProperty("disabledForeground", BaseColor.DISABLED_FOREGROUND);
		setProperty("disabledBackgroundImage", getHorizontalBackgroundImage("button-bg-disabled"));
		setProperty("font", BaseFont.DEFAULT_BOLD);
		setProperty("foreground", Color.BLACK);
		setProperty("height", new Extent(20));
		// Padding of 5 pixels on the left, top and right and none at the bottom, inside a fixed
		// 20-pixel height.
		setProperty("insets", new Insets(5, 5, 5, 0));
		setProperty("lineWrap", Boolean.FALSE);
		// Pressed properties only take effect while this flag is true. Clearing it would silently
		// disable the inset pressed border and the pressed background image.
		setProperty("pressedEnabled", Boolean.TRUE);
		setProperty("pressedBackgroundImage", getHorizontalBackgroundImage("button-bg-pressed"));
		setProperty("pressedBorder", new Border(1, BaseColor.BUTTON_BORDER, Border.STYLE_INSET));
		// Like pressedEnabled, this flag gates rolloverBackgroundImage. Without it, the hover
		// image is never shown.
		setProperty("rolloverEnabled", Boolean.TRUE);
		setProperty("rolloverBackgroundImage", getHorizontalBackgroundImage("button-bg-rollover"));
		setProperty("textAlignment", BaseAlignment.CENTERED);
	}
}

/*
 * Builds the standard button look: centred bold black text on a horizontal background image, an 18
 * pixel height, and no line wrap. Separate background images and borders cover the rollover,
 * pressed and disabled states. Every state keeps a 1 pixel border, so the button's size does not
 * change as it moves between states.
 */
package com.jalvolio.ui.style.anduin.button;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

/*
  Properties

alignment
background
backgroundImage
border (nextapp.echo2.app.Border)
disabledBackground
disabledBorder (nextapp.echo2.app.Border)
disabledFont (nextapp.echo2.app.Font)
disabledForeground
disabledBackgroundImage
enabled
font (nextapp.echo2.app.Font)
foreground
height
icon
insets (nextapp.echo2.app.Insets)
lineWrap
pressedBackground
pressedBackgroundImage
pressedBorder (nextapp.echo2.app.Border)
pressedEnabled
pressedFont (nextapp.echo2.app.Font)
pressedForeground
rolloverBackground
rolloverBackgroundImage
rolloverEnabled
rolloverFont
rolloverForeground
textAlignment
width*/


public class ButtonStyle extends AnduinStyle {
	public ButtonStyle() {
		setProperty("alignment",BaseAlignment.CENTERED);
		
		setProperty("backgroundImage",getHorizontalBackgroundImage("button-bg"));
		// The outset border here and the inset pressed border below share colour and width, so
		// pressing changes only the bevel direction.
		setProperty("border",new Border(1,BaseColor.BUTTON_BORDER,Border.STYLE_OUTSET));
		
		// A disabled button gets a flat solid border in its own colour, plus its own foreground
		// and background image.
		setProperty("disabledBorder",new Border(1,BaseColor.BUTTON_DISABLED_BORDER,Border.STYLE_SOLID));
		setProperty("disabledFont",BaseFont.DEFAULT);
		setProperty("disabledForeground",BaseColor.DISABLED_FOREGROUND);
		setProperty("disabledBackgroundImage",getHorizontalBackgroundImage("button-bg-disabled"));

		setProperty("font",BaseFont.DEFAULT_BOLD);
		setProperty("foreground",Color.BLACK);

		
		setProperty("height", new Extent(18));
		
		// Left 5, top 2, right 5, bottom 0 pixels, so the text has room at the sides within the 18
		// pixel height.
		setProperty("insets",new Insets(5,2,5,0));
		setProperty("lineWrap",false);
		
		// The pressed and rollover images take effect only because their enabled flags are set
		// true alongside them.
		setProperty("pressedEnabled",true);
		setProperty("pressedBackgroundImage",getHorizontalBackgroundImage("button-bg-pressed"));
		setProperty("pressedBorder", new Border(1,BaseColor.BUTTON_BORDER,Border.STYLE_INSET));
		
		setProperty("rolloverEnabled",true);
		setProperty("rolloverBackgroundImage",getHorizontalBackgroundImage("button-bg-rollover"));
		
		setProperty("textAlignment",BaseAlignment.CENTERED);		
	}
}

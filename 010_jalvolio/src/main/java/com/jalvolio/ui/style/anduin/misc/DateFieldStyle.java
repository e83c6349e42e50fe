/*
 * Builds the property set for a date field: rollover enabled with no visible border, plus a
 * separate toggle control with its own border, insets and three icons (normal, pressed, rollover)
 * looked up through the inherited getImage.
 */
package com.jalvolio.ui.style.anduin.misc;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class DateFieldStyle extends AnduinStyle {
	
	public DateFieldStyle() {
		super();

        setProperty("rolloverEnabled", true);
        // Each border is 1 pixel wide but uses STYLE_NONE, so neither the normal nor the rollover
        // state draws a line.
        setProperty("border", new Border(1, Color.BLACK, Border.STYLE_NONE));
        setProperty("rolloverRolloverBorder", new Border(1, Color.BLACK, Border.STYLE_NONE));
        
        setProperty("toggleBorder", new Border(0, Color.DARKGRAY, Border.STYLE_NONE));
        setProperty("toggleIcon", getImage("toggle"));
        setProperty("toggleInsets", new Insets(0, 0, 0, 0));

        // When the toggle is pressed, it switches to a 1-pixel inset dark-grey border and the
        // pressed icon.
        setProperty("togglePressedEnabled", Boolean.TRUE);
        setProperty("togglePressedBorder", new Border(1, Color.DARKGRAY, Border.STYLE_INSET));
        setProperty("togglePressedIcon", getImage("toggle-pressed"));
        setProperty("toggleRolloverIcon", getImage("toggle-rollover"));
        
	}

}

/*
 * Builds one fixed property set for a coalmine date field: rollover on, a borderless field, and a
 * black toggle with its own icon, border and background for normal, pressed and rollover states.
 * CoalmineStyle's getImage supplies each icon by key.
 */
package com.jalvolio.ui.style.coalmine.misc;

import com.jalvolio.ui.style.coalmine.CoalmineStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class DateFieldStyle extends CoalmineStyle {
	
	public DateFieldStyle() {
		setProperty("rolloverEnabled", true);
		setProperty("border", new Border(1, Color.BLACK, Border.STYLE_NONE));
		setProperty("rolloverRolloverBorder", new Border(1, Color.BLACK, Border.STYLE_NONE));
		setProperty("toggleBackground", Color.BLACK);
		setProperty("toggleBorder", new Border(0, Color.DARKGRAY, Border.STYLE_NONE));
		setProperty("toggleIcon", getImage("toggle"));
		setProperty("toggleInsets", new Insets(0, 0, 0, 0));
		setProperty("togglePressedEnabled", Boolean.TRUE);
		setProperty("togglePressedBackground", Color.BLACK);
		// Only the pressed toggle gets a visible inset border, since the normal toggle border has
		// width 0.
		setProperty("togglePressedBorder", new Border(1, Color.DARKGRAY, Border.STYLE_INSET));
		setProperty("togglePressedIcon", getImage("toggle-pressed"));
		setProperty("toggleRolloverBackground", Color.BLACK);
		setProperty("toggleRolloverIcon", getImage("toggle-rollover"));
	}
}

/*
 * Gives a select field an 18-pixel height, no insets, a 1-pixel solid border in the shared control
 * border color, and a light gray background.
 */
package com.jalvolio.ui.style.coalmine.misc;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.coalmine.CoalmineStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class SelectFieldStyle extends CoalmineStyle {
	
	public SelectFieldStyle() {
		setProperty("height", new Extent(18));
		setProperty("insets", new Insets(0, 0, 0, 0));
		setProperty("border", new Border(1, BaseColor.CONTROL_BORDER, Border.STYLE_SOLID));
		setProperty("background", new Color(240, 240, 240));
	}
}

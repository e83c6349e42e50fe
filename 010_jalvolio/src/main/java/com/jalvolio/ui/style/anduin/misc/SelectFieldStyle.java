/*
 * Sets select fields to 18 pixels high, with no insets and a 1-pixel solid border in the shared
 * control-border colour.
 */
package com.jalvolio.ui.style.anduin.misc;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class SelectFieldStyle extends AnduinStyle {
	
	public SelectFieldStyle() {
		setProperty("height", new Extent(18));
		setProperty("insets", new Insets(0, 0, 0, 0));
		setProperty("border", new Border(1, BaseColor.CONTROL_BORDER, Border.STYLE_SOLID));
	}

}

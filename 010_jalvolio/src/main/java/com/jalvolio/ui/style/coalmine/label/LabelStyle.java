/*
 * Makes plain labels show white text and sets nothing else.
 */
package com.jalvolio.ui.style.coalmine.label;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class LabelStyle extends AnduinStyle {
	public LabelStyle() {
		super();
		setProperty("foreground", Color.WHITE);
	}
}

/*
 * Sets white text for control labels and nothing else.
 */
package com.jalvolio.ui.style.coalmine.label;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class ControlLabelStyle extends AnduinStyle {
	public ControlLabelStyle() {
		super();
		setProperty("foreground", Color.WHITE);
	}
}

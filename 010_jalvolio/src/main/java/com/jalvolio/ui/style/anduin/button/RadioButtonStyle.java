/*
 * Gives radio buttons a black foreground and leaves everything else to AnduinStyle.
 */
package com.jalvolio.ui.style.anduin.button;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class RadioButtonStyle extends AnduinStyle {
	public RadioButtonStyle() {
		setProperty("foreground", Color.BLACK);
	}
}

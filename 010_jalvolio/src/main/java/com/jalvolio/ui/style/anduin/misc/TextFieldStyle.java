/*
 * Keeps disabled text fields on a white background and fixes their height at 14 pixels, matching
 * PasswordFieldStyle.
 */
package com.jalvolio.ui.style.anduin.misc;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;

public class TextFieldStyle extends AnduinStyle {
	
	public TextFieldStyle() {
		super();
		
		// Anduin Properties
		setProperty("disabledBackground", Color.WHITE);
		setProperty("height", new Extent(14));
	}

}

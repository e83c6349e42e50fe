/*
 * Gives password fields a fixed height of 14 pixels, the same value TextFieldStyle sets.
 */
package com.jalvolio.ui.style.anduin.misc;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class PasswordFieldStyle extends AnduinStyle {
	public PasswordFieldStyle() {
		super();
		
		setProperty("height", new Extent(14));

	}
}

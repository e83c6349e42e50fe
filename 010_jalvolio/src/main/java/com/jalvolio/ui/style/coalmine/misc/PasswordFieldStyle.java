/*
 * Gives a password field a 14-pixel height and the same "control-bg" horizontal background image
 * when enabled and disabled, so disabling it leaves the background unchanged.
 */
package com.jalvolio.ui.style.coalmine.misc;

import com.jalvolio.ui.style.coalmine.CoalmineStyle;

import nextapp.echo2.app.Extent;

public class PasswordFieldStyle extends CoalmineStyle {
	
	public PasswordFieldStyle() {
		setProperty("backgroundImage", getHorizontalBackgroundImage("control-bg"));
		setProperty("disabledBackgroundImage", getHorizontalBackgroundImage("control-bg"));
		setProperty("height", new Extent(14));
	}
}

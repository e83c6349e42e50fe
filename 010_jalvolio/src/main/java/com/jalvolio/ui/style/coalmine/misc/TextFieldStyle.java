/*
 * Sets the same three properties as the password field style: a 14-pixel height and one
 * "control-bg" background image for both enabled and disabled states.
 */
package com.jalvolio.ui.style.coalmine.misc;

import com.jalvolio.ui.style.coalmine.CoalmineStyle;

import nextapp.echo2.app.Extent;

public class TextFieldStyle extends CoalmineStyle {
	
	public TextFieldStyle() {
		setProperty("backgroundImage", getHorizontalBackgroundImage("control-bg"));
		setProperty("disabledBackgroundImage", getHorizontalBackgroundImage("control-bg"));
		setProperty("height", new Extent(14));
	}
}

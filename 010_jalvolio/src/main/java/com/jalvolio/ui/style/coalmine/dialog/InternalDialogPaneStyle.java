/*
 * Fills internal dialog panes with a very dark gray, with red, green and blue all at 10.
 */
package com.jalvolio.ui.style.coalmine.dialog;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class InternalDialogPaneStyle extends AnduinStyle {

	public InternalDialogPaneStyle() {
		super();
		setProperty("background", new Color(10, 10, 10));
	}
}

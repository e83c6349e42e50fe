/*
 * Gives the explorer pane a black background, its only style property.
 */
package com.jalvolio.ui.style.coalmine.misc;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;

public class ExplorerPaneStyle extends AnduinStyle {
	
	public ExplorerPaneStyle() {
		setProperty("background", Color.BLACK);
	}
}

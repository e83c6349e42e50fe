/*
 * Sets a single property on top of the inherited setup: the background, to the shared tab colour.
 */
package com.jalvolio.ui.style.anduin.misc;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ExplorerPaneStyle extends AnduinStyle {
	
	public ExplorerPaneStyle() {
		super();
		setProperty("background", BaseColor.TAB);
	}

}

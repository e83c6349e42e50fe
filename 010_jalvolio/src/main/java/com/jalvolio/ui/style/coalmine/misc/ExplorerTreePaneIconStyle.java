/*
 * Styles the explorer tree pane icon through split pane layout data: northeast alignment, a black
 * background, and insets of 2 px left, 5 top, 1 right, 0 bottom.
 */
package com.jalvolio.ui.style.coalmine.misc;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class ExplorerTreePaneIconStyle extends AnduinStyle {
	
	public ExplorerTreePaneIconStyle() {
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setAlignment(BaseAlignment.NORTHEAST);
		spld.setBackground(Color.BLACK);
		spld.setInsets(new Insets(2, 5, 1, 0));
		setProperty("layoutData", spld);
	}
}

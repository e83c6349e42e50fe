/*
 * Supplies split-pane layout data that places the component north-east in its pane, on a grey
 * background.
 */
package com.jalvolio.ui.style.anduin.misc;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class ExplorerTreePaneIconStyle extends AnduinStyle {
	
	public ExplorerTreePaneIconStyle() {
		
		// There is no explicit super() here, but Java still runs the no-argument superclass
		// constructor first.
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setAlignment(BaseAlignment.NORTHEAST);
		spld.setBackground(BaseColor.GRAY3);
		// Pixel insets: 2 left, 5 top, 1 right, 0 bottom.
		spld.setInsets(new Insets(2, 5, 1, 0));
		setProperty("layoutData", spld);
	}

}

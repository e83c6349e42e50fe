/*
 * Gives the application header split-pane layout data with a centred alignment and the menu-bg
 * background image.
 */
package com.jalvolio.ui.style.ibm.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMSplitPaneLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderStyle extends AnduinStyle {

	public ApplicationHeaderStyle() {
		super();

		RMSplitPaneLayoutData spld = new RMSplitPaneLayoutData();

		spld.setOverflow(1);
		spld.setBackgroundImage(getHorizontalBackgroundImage("menu-bg"));
		spld.setAlignment(BaseAlignment.CENTERED);

		// Set as layoutData, so the settings apply through the split pane that contains the
		// header.
		setProperty("layoutData", spld);
	}
}

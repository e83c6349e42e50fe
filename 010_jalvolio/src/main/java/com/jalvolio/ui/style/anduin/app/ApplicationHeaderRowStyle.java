/*
 * Styles the application header row by putting the "menu-bg" horizontal background image on the
 * row's column layout data rather than on the component itself.
 */
package com.jalvolio.ui.style.anduin.app;

import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderRowStyle extends AnduinStyle {
	public ApplicationHeaderRowStyle() {
		RMColumnLayoutData cld = new RMColumnLayoutData();
		cld.setBackgroundImage(getHorizontalBackgroundImage("menu-bg"));
		// The background rides on layout data, so it applies where this component sits inside a
		// column.
		setProperty("layoutData", cld);
	}
}

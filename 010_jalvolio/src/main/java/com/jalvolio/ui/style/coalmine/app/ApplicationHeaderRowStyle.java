/*
 * Gives the application header row a column layout whose background image is the "menu-bg" image
 * from getHorizontalBackgroundImage.
 */
package com.jalvolio.ui.style.coalmine.app;

import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderRowStyle extends AnduinStyle {

	public ApplicationHeaderRowStyle() {
		super();

        RMColumnLayoutData cld = new RMColumnLayoutData();
        cld.setBackgroundImage(getHorizontalBackgroundImage("menu-bg"));
        setProperty("layoutData", cld);
	}
}

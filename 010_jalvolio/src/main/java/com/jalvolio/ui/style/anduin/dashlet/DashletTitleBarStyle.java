/*
 * Gives a dashlet's title bar a fixed 28 pixel height inside its column, with the "title"
 * horizontal background image and content aligned west.
 */
package com.jalvolio.ui.style.anduin.dashlet;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class DashletTitleBarStyle extends AnduinStyle {
	public DashletTitleBarStyle() {
		RMColumnLayoutData cld = new RMColumnLayoutData();
		cld.setBackgroundImage(getHorizontalBackgroundImage("title"));
		cld.setAlignment(BaseAlignment.WEST);
		// The 21 pixel icons plus their 3 pixel top inset come to 24 pixels, which fits inside
		// this 28 pixel bar.
		cld.setHeight(new Extent(28));
		setProperty("layoutData", cld);
	}
}

/*
 * Draws a dashlet's title in the window title font with the inverse text colour, offset from the
 * bar's top-left corner.
 */
package com.jalvolio.ui.style.anduin.dashlet;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class DashletTitleStyle extends AnduinStyle {
	public DashletTitleStyle() {
		setProperty("font",BaseFont.WINDOW_TITLE);
		setProperty("foreground",BaseColor.DEFAULT_TEXT_INVERSE);

		RowLayoutData rld = new RowLayoutData();
		// Left 5, top 6 pixels; together with the 28 pixel title bar height this sets where the
		// title sits vertically.
		rld.setInsets(new Insets(5,6,0,0));
		
		setProperty("layoutData",rld);
	}
}

/*
 * Shows the "logo24" image as a 40 by 24 pixel icon inside a row, nudged slightly away from its
 * left neighbour.
 */
package com.jalvolio.ui.style.anduin.app;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class HeaderIconStyle extends AnduinStyle {
	public HeaderIconStyle() {
		setProperty("icon", getImage("logo24"));
		setProperty("width", new Extent(40));
		setProperty("height", new Extent(24));

		RowLayoutData rld = new RowLayoutData();
		// Echo2 Insets take left, top, right, bottom, so this is 2 pixels of left padding only.
		rld.setInsets(new Insets(2,0,0,0));
		setProperty("layoutData", rld);
	}
}

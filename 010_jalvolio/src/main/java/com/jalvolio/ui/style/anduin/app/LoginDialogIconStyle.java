/*
 * Shows the "logo2" image as a 95 by 56 pixel icon in a grid cell that spans several rows and is
 * aligned to the top.
 */
package com.jalvolio.ui.style.anduin.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.GridLayoutData;

public class LoginDialogIconStyle extends AnduinStyle {
	public LoginDialogIconStyle() {
		setProperty("icon", getImage("logo2"));
		setProperty("width", new Extent(95));
		setProperty("height", new Extent(56));

		GridLayoutData gld = new GridLayoutData();
		// With a span of 3 rows the icon sits beside three rows of neighbouring grid cells instead
		// of pushing them down.
		gld.setRowSpan(3);
		gld.setAlignment(BaseAlignment.NORTH);
		// Left 0, top 10, right 10, bottom 0: space above the icon and between it and the cells to
		// its right.
		gld.setInsets(new Insets(0,10,10,0));

		setProperty("layoutData", gld);
	}
}

/*
 * Shows the "logo" image as a 120 by 38 pixel icon, placed at the west end of its row. The cell
 * width matches the icon width.
 */
package com.jalvolio.ui.style.anduin.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.layout.RowLayoutData;

public class ApplicationLogoStyle extends AnduinStyle {
	public ApplicationLogoStyle() {
		setProperty("icon", getImage("logo"));
		setProperty("width", new Extent(120));
		setProperty("height", new Extent(38));

		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.WEST);
		rld.setWidth(new Extent(120));

		setProperty("layoutData", rld);
	}
}

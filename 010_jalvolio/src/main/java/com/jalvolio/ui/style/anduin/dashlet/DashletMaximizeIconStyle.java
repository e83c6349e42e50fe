/*
 * Shows the "maximize" image as a 21 pixel square icon at the east end of a dashlet's row.
 */
package com.jalvolio.ui.style.anduin.dashlet;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class DashletMaximizeIconStyle extends AnduinStyle {
	public DashletMaximizeIconStyle() {        
		setProperty("icon", getImage("maximize"));
		setProperty("width", new Extent(21));
		setProperty("height", new Extent(21));
		RowLayoutData rld = new RowLayoutData();
		// Left 0, top 3, right 3, bottom 0 pixels. The 21 pixel size and 3 pixel top inset match
		// the other dashlet icons, so they line up.
		rld.setInsets(new Insets(0,3,3,0));
		rld.setAlignment(BaseAlignment.EAST);
		setProperty("layoutData",rld);
	}
}

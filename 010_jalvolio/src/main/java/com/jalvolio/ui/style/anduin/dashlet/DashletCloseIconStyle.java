/*
 * Shows the "close" image as a 21 pixel square icon at the east end of a dashlet's row.
 */
package com.jalvolio.ui.style.anduin.dashlet;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class DashletCloseIconStyle extends AnduinStyle {
	public DashletCloseIconStyle() {				
		setProperty("icon", getImage("close"));
		setProperty("width", new Extent(21));
		setProperty("height", new Extent(21));
		RowLayoutData rld = new RowLayoutData();
		// Left 0, top 3, right 4, bottom 0. The right gap is 4 here, against 3 for maximize and 5
		// for minimize and restore.
		rld.setInsets(new Insets(0,3,4,0));
		rld.setAlignment(BaseAlignment.EAST);
		setProperty("layoutData",rld);
	}
}

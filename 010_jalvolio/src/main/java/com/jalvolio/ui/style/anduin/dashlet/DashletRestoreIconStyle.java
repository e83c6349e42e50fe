/*
 * Shows the "restore" image as a 21 pixel square icon at the east end of a dashlet's row.
 */
package com.jalvolio.ui.style.anduin.dashlet;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class DashletRestoreIconStyle extends AnduinStyle {
	public DashletRestoreIconStyle() {               
		setProperty("icon", getImage("restore"));
		setProperty("width", new Extent(21));
		setProperty("height", new Extent(21));
		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.EAST);
		// Left 0, top 3, right 5, bottom 0 pixels. These are the same insets as the minimize icon,
		// so swapping between them keeps the icon in place.
		rld.setInsets(new Insets(0,3,5,0));
		setProperty("layoutData",rld);
	}
}

/*
 * Shows the descending sort indicator as its icon image in a 16 by 16 pixel box, with a 3 pixel
 * top inset, one less than the ascending indicator.
 */
package com.jalvolio.ui.style.ibm.table;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class DescendingIndicatorStyle extends AnduinStyle
{

	public DescendingIndicatorStyle()
	{
		setProperty("icon", getImage("descending"));
		setProperty("width", new Extent(16));
		setProperty("height", new Extent(16));
		setProperty("insets", new Insets(0,3,0,0));
	}
}

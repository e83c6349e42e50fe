/*
 * Shows the ascending sort indicator as its icon image in a 16 by 16 pixel box, with a 4 pixel top
 * inset.
 */
package com.jalvolio.ui.style.ibm.table;

import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class AscendingIndicatorStyle extends AnduinStyle
{

	public AscendingIndicatorStyle()
	{
		setProperty("icon", getImage("ascending"));
		setProperty("width", new Extent(16));
		setProperty("height", new Extent(16));
		setProperty("insets", new Insets(0,4,0,0));
	}
}

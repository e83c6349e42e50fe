/*
 * Big-label text in the default text colour, with row layout data that places the title inside its
 * row cell.
 */
package com.jalvolio.ui.style.ibm.group;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class CollapsableControlGroupTitleStyle extends AnduinStyle {

	public CollapsableControlGroupTitleStyle() {
		super();

		setProperty("font", BaseFont.LABEL_BIG);
		setProperty("foreground", BaseColor.DEFAULT_TEXT);

		RowLayoutData rld = new RowLayoutData();

		// Padding of 5 pixels on the left and 2 on top moves the title off the cell's corner. The
		// right and bottom stay at zero.
		rld.setInsets(new Insets(5, 2, 0, 0));

		setProperty("layoutData", rld);

	}
}

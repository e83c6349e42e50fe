/*
 * Styles the login dialog's 48 by 48 icon and places it in a grid cell that spans three rows and
 * is pinned to the top.
 */
package com.jalvolio.ui.style.ibm.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.GridLayoutData;

public class LoginDialogIconStyle extends AnduinStyle {

	public LoginDialogIconStyle() {
		super();

		setProperty("icon", getImage("icon-48"));

		setProperty("width", new Extent(48));
		setProperty("height", new Extent(48));

		// With a row span of 3, the icon sits beside three stacked rows. The insets leave 10
		// pixels above the icon and 10 to its right.
		GridLayoutData gld = new GridLayoutData();

		gld.setRowSpan(3);
		gld.setAlignment(BaseAlignment.NORTH);
		gld.setInsets(new Insets(0, 10, 10, 0));

		setProperty("layoutData", gld);
	}
}

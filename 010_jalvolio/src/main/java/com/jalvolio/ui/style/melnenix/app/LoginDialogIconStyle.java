/*
 * Login dialog icon style that shows the 48-by-48 image named icon-48 in a grid cell spanning
 * three rows and aligned to the top.
 */
package com.jalvolio.ui.style.melnenix.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Login dialog window icon style for the "Melnenix" style sheet.
 */

public class LoginDialogIconStyle
extends AnduinStyle {

	public LoginDialogIconStyle() {
		super();

        this.setProperty("icon", this.getImage("icon-48"));
		this.setProperty("width", new Extent(48));
		this.setProperty("height", new Extent(48));
		
		GridLayoutData gld = new GridLayoutData();
		gld.setRowSpan(3);
		gld.setAlignment(BaseAlignment.NORTH);
		// Echo2 orders these as left, top, right, bottom, which leaves 10 pixels of space above
		// and to the right.
		gld.setInsets(new Insets(0, 10, 10, 0));
		this.setProperty("layoutData", gld);
	}
	
}

/*
 * Styles the login dialog icon as the "logo2" image, 56 by 56 pixels, placed in a grid cell.
 */
package com.jalvolio.ui.style.coalmine.app;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.GridLayoutData;

public class LoginDialogIconStyle extends AnduinStyle {

	public LoginDialogIconStyle() {
        super();
		setProperty("icon", getImage("logo2"));
		setProperty("width", new Extent(56));
		setProperty("height", new Extent(56));

        GridLayoutData gld = new GridLayoutData();
        // The icon occupies three grid rows and sits at the top of that span; the insets, in left,
        // top, right, bottom order, leave 10 pixels above and to its right.
        gld.setRowSpan(3);
        gld.setAlignment(BaseAlignment.NORTH);
        gld.setInsets(new Insets(0, 10, 10, 0));
        setProperty("layoutData", gld);
    }
}

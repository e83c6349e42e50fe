/*
 * Gives a collapsible group's title the same big white font and row insets as the label style in
 * this package.
 */
package com.jalvolio.ui.style.coalmine.group;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class CollapsableControlGroupTitleStyle extends AnduinStyle {

	public CollapsableControlGroupTitleStyle() {
		super();

        setProperty("font", BaseFont.LABEL_BIG);
        setProperty("foreground", Color.WHITE);


        RowLayoutData rld = new RowLayoutData();
        // Left 5, top 2, right and bottom 0, matching the label style.
        rld.setInsets(new Insets(5, 2, 0, 0));
        setProperty("layoutData", rld);


    }
}

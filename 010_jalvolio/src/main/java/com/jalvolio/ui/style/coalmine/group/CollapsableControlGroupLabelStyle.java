/*
 * Styles a collapsible group's label as big white text placed in a row.
 */
package com.jalvolio.ui.style.coalmine.group;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

public class CollapsableControlGroupLabelStyle extends AnduinStyle {

	public CollapsableControlGroupLabelStyle() {
		super();
		setProperty("font", BaseFont.LABEL_BIG);
		setProperty("foreground", Color.WHITE);

        RowLayoutData rld = new RowLayoutData();
        // In left, top, right, bottom order this gives a 5-pixel left gap and a 2-pixel top gap.
        rld.setInsets(new Insets(5, 2, 0, 0));
        setProperty("layoutData", rld);
    }
}

package com.jalvolio.ui.style.coalmine.table;

import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Sits on top of the {@link AnduinScrollTable} with the table title.
 */
public class TableTitleStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 */
	public TableTitleStyle() {
		// White, larger label text, with a left inset of 5 to line up with the cell content below.
		setProperty("font", BaseFont.LABEL_BIGGER);
		setProperty("foreground", Color.WHITE);
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 0, 0));
		setProperty("layoutData", rld);
	}
}

package com.jalvolio.ui.style.gladden.tab;

import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.style.RMRowLayoutData;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Insets;

public class TabButtonMiddleStyle extends com.jalvolio.ui.style.anduin.tab.TabButtonMiddleStyle {
	/**
	 * Creates a new <code>TabButtonMiddleStyle</code>.
	 * 
	 * @param selected
	 *            a flag indicating whether the style is being constructed for
	 *            selected (true) or unselected (false) buttons
	 */
	public TabButtonMiddleStyle(boolean selected) {
		super(selected);
		// Bold font and 3 on the right in both states keep the label width steady when a tab is
		// selected.
		setProperty("font", BaseFont.DEFAULT_BOLD);
		setProperty("insets", new Insets(0, 3, 0, 0));
		RMRowLayoutData rld = new RMRowLayoutData();
		if (selected) {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg"));
			// A selected tab uses the default text color on its light background, while an
			// unselected tab uses white.
			setProperty("foreground", BaseColor.DEFAULT_TEXT);
		} else {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg"));
			setProperty("foreground", Color.WHITE);
		}
		setProperty("layoutData", rld);
	}
}

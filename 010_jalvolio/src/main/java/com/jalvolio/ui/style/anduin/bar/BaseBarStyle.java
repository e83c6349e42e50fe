/*
 * Gives a bar a fixed 25 pixel height inside a column, with the "bar-bg" background, and
 * right-aligns what the bar holds. All of it is set on the column layout data.
 */
package com.jalvolio.ui.style.anduin.bar;

import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Extent;

public class BaseBarStyle extends AnduinStyle {
	public BaseBarStyle() {
		RMColumnLayoutData cld = new RMColumnLayoutData();
		cld.setBackgroundImage(getHorizontalBackgroundImage("bar-bg"));
		cld.setAlignment(Alignment.ALIGN_RIGHT);
		cld.setHeight(new Extent(25));
		setProperty("layoutData", cld);
	}
}

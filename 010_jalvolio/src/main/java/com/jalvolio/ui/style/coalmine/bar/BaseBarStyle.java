/*
 * Gives a bar a 25-pixel-high column layout with the "bar-bg" image as its background, stored as
 * the component's layoutData.
 */
package com.jalvolio.ui.style.coalmine.bar;

import com.jalvolio.ui.style.RMColumnLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;

import nextapp.echo2.app.Extent;

public class BaseBarStyle extends AnduinStyle {

	public BaseBarStyle() {
		super();

        RMColumnLayoutData cld = new RMColumnLayoutData();
        cld.setBackgroundImage(getHorizontalBackgroundImage("bar-bg"));
        cld.setHeight(new Extent(25));
        setProperty("layoutData", cld);
	}
}

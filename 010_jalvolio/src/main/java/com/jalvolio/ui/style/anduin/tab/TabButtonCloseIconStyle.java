/*
 * Styles the 16-by-16 close icon on an application tab button. The icon is loaded from the
 * image-icon resource path. The row layout data aligns the icon to the bottom of its cell, with 5
 * pixels of inset on the left and 3 on top.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class TabButtonCloseIconStyle extends AnduinStyle {
	public TabButtonCloseIconStyle(boolean selected) {
		super();
		setProperty("icon", 
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "close-tab"));
		setProperty("width", new Extent(16));
		setProperty("height", new Extent(16));
		RMRowLayoutData rld = new RMRowLayoutData();
		rld.setAlignment(BaseAlignment.SOUTH);
		// The selected flag changes only the repeated background image; size, alignment and insets
		// stay the same in both states.
		if (selected) {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg.png"));
		} else {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg.gif"));				
		}
		rld.setInsets(new Insets(5, 3, 0, 0));
		setProperty("layoutData", rld);
	}
}

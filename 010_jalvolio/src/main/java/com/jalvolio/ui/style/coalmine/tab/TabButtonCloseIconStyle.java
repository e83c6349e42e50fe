/*
 * Styles a tab button's close icon as a 16 by 16 "close-tab" image, with row layout data aligned
 * south. Its background strip comes from the selected flag and uses the same names as the middle
 * and icon tab styles.
 */
package com.jalvolio.ui.style.coalmine.tab;

import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMRowLayoutData;
import com.jalvolio.ui.style.anduin.AnduinStyle;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;

public class TabButtonCloseIconStyle extends AnduinStyle {
	
	/**
	 * Constructor.
	 * @param selected Whether the {@link AppTabButton} is currently selected.
	 */
	public TabButtonCloseIconStyle(boolean selected) {
		setProperty("icon", BaseImage.getImage(ResourcePath.IMAGE_ICON, "close-tab"));
		setProperty("width", new Extent(16));
		setProperty("height", new Extent(16));
		RMRowLayoutData rld = new RMRowLayoutData();
		rld.setAlignment(BaseAlignment.SOUTH);
		if (selected) {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_selected_bg"));
		} else {
			rld.setBackgroundImage(getHorizontalBackgroundImage("apptab_unselected_bg"));
		}
		// 5 px left and 3 px top insets move the icon right of and below the cell's top-left
		// corner.
		rld.setInsets(new Insets(5, 3, 0, 0));
		setProperty("layoutData", rld);
	}
}

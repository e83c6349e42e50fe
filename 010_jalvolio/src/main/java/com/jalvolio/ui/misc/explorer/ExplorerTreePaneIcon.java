package com.jalvolio.ui.misc.explorer;

import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Extent;

/**
 * The icon of the ExplorerTreePane that collapses or expands the tree pane.
 */
public class ExplorerTreePaneIcon extends Icon {

	/**
	 * The icon starts as "left" because the pane is built expanded. Its size is fixed at 9 by 11.
	 */
	ExplorerTreePaneIcon() {
		super(BaseImage.getImage(ResourcePath.IMAGE_ICON, "left"));
		this.setStyleName("default");
		this.setWidth(new Extent(9));
		this.setHeight(new Extent(11));
		this.setFocusTraversalParticipant(false);
	}
}

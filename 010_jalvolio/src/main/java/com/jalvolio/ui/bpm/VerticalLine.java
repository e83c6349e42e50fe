package com.jalvolio.ui.bpm;

import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Extent;

/**
 * Small graphic symbol that graphically indicates that there are child steps
 * contained in a "box" beneath this image.
 */
class VerticalLine
extends Icon {

	VerticalLine() {
		super(
				BaseImage.getImage(
						ResourcePath.IMAGE_BPM,
						"vertical-line"
				)
		);
		// The line has a fixed 12×12 size so that it centres between the parent and the row of
		// children.
		setWidth(new Extent(12));
		setHeight(new Extent(12));
	}

}

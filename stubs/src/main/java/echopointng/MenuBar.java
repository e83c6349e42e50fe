/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a row of menus and items. An Echo2 Row, drawn by Echo2's row renderer.
 */
package echopointng;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;

public class MenuBar extends Row implements MenuStyle {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_DRAW_OUTER_BORDERS = "drawOuterBorders";
	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_HEIGHT = "height";

	public void setWidth(Extent width) {
		setProperty(PROPERTY_WIDTH, width);
	}

	public void setHeight(Extent height) {
		setProperty(PROPERTY_HEIGHT, height);
	}

	public void setDrawOuterBorders(boolean draw) {
		setProperty(PROPERTY_DRAW_OUTER_BORDERS, Boolean.valueOf(draw));
	}
}

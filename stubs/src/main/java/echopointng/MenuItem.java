/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): one item of a menu, which fires its action listeners when chosen. An Echo2
 * Button, drawn by Echo2's button renderer when it stands in a MenuBar; inside a Menu it is shown
 * by the menu (see Menu).
 */
package echopointng;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.Insets;

public class MenuItem extends Button {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_OUTSETS = "outsets";

	public MenuItem(String text) {
		super(text);
	}

	public MenuItem(String text, ImageReference icon) {
		super(text, icon);
	}

	/**
	 * @param outsets the space around the item
	 */
	public void setOutsets(Insets outsets) {
		setProperty(PROPERTY_OUTSETS, outsets);
	}
}

/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): an image that may be clicked. An Echo2 Button showing only its icon, drawn by
 * Echo2's button renderer; a click reaches fireActionPerformed().
 */
package echopointng;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

public class ImageIcon extends Button {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_MOUSE_CURSOR = "mouseCursor";

	/**
	 * @param cursor the pointer shown over the image (the callers pass 3)
	 */
	public void setMouseCursor(int cursor) {
		setProperty(PROPERTY_MOUSE_CURSOR, Integer.valueOf(cursor));
	}

	/**
	 * A click on the image.
	 */
	public void doAction() {
		fireActionPerformed();
	}

	/**
	 * Tells the action listeners that the image was clicked.
	 */
	public void fireActionPerformed() {
		fireActionPerformed(new ActionEvent(this, getActionCommand()));
	}
}

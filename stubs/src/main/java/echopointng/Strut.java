/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): empty space of a set width and height. An empty Echo2 Column whose insets
 * take that space.
 */
package echopointng;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;

public class Strut extends Column {
	private static final long serialVersionUID = 1L;

	/**
	 * @param width in pixels
	 * @param height in pixels
	 */
	public Strut(int width, int height) {
		setInsets(new Insets(width, height, 0, 0));
	}
}

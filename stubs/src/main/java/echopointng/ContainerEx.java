/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a container of a set size that may scroll. Here an Echo2 Column, drawn by
 * Echo2's column renderer; size and scroll policy are kept as properties.
 */
package echopointng;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;

public class ContainerEx extends Column {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_HEIGHT = "height";
	public static final String PROPERTY_SCROLL_BAR_POLICY = "scrollBarPolicy";

	public void setWidth(Extent width) {
		setProperty(PROPERTY_WIDTH, width);
	}

	public void setHeight(Extent height) {
		setProperty(PROPERTY_HEIGHT, height);
	}

	/**
	 * @param policy when scroll bars show (the callers pass 4)
	 */
	public void setScrollBarPolicy(int policy) {
		setProperty(PROPERTY_SCROLL_BAR_POLICY, Integer.valueOf(policy));
	}
}

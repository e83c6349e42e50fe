/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): an Echo2 Label with its own insets, size and border, drawn by Echo2's label
 * renderer.
 */
package echopointng;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;

public class LabelEx extends Label {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_INSETS = "insets";
	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_HEIGHT = "height";
	public static final String PROPERTY_BORDER = "border";
	public static final String PROPERTY_INTERPRET_NEWLINES = "intepretNewlines";

	public LabelEx() {
		super();
	}

	public LabelEx(String text) {
		super(text);
	}

	public void setInsets(Insets insets) {
		setProperty(PROPERTY_INSETS, insets);
	}

	public void setWidth(Extent width) {
		setProperty(PROPERTY_WIDTH, width);
	}

	public void setHeight(Extent height) {
		setProperty(PROPERTY_HEIGHT, height);
	}

	public void setBorder(Border border) {
		setProperty(PROPERTY_BORDER, border);
	}

	/**
	 * @param interpret true to break lines at the newlines of the text
	 */
	public void setIntepretNewlines(boolean interpret) {
		setProperty(PROPERTY_INTERPRET_NEWLINES, Boolean.valueOf(interpret));
	}
}

/*
 * Stand-in for the class of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): layout data placing a component at a distance from the top of its container.
 */
package echopointng.layout;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.LayoutData;

public class DisplayLayoutData implements LayoutData {
	private static final long serialVersionUID = 1L;

	private Extent _top;

	public Extent getTop() {
		return _top;
	}

	public void setTop(Extent top) {
		_top = top;
	}
}

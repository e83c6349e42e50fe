/*
 * Stand-in for the class of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): the images a Tree draws, by name ("plus" and "minus" for the handles of closed and open
 * nodes, "folder", "leaf" and so on). It starts without images; a Tree draws a missing handle
 * image as text.
 */
package echopointng.tree;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ImageReference;

public class DefaultTreeIcons implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final Extent DEFAULT_WIDTH = new Extent(16);
	public static final Extent DEFAULT_HEIGHT = new Extent(16);

	private final Map<String, ImageReference> _icons = new HashMap<String, ImageReference>();

	public void setIcon(String name, ImageReference icon) {
		_icons.put(name, icon);
	}

	/**
	 * @return the image of that name, or null
	 */
	public ImageReference getIcon(String name) {
		return _icons.get(name);
	}
}

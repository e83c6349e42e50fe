/*
 * Stand-in for the event of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): the chosen node of a tree changed.
 */
package echopointng.tree;

import java.util.EventObject;

public class TreeSelectionEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final TreePath _path;

	/**
	 * @param path the path chosen now, or null when none is
	 */
	public TreeSelectionEvent(Object source, TreePath path) {
		super(source);
		_path = path;
	}

	public TreePath getPath() {
		return _path;
	}
}

/*
 * Stand-in for the event of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): a node of a Tree opened or closed.
 */
package echopointng.tree;

import java.util.EventObject;

public class TreeExpansionEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final TreePath _path;

	public TreeExpansionEvent(Object source, TreePath path) {
		super(source);
		_path = path;
	}

	public TreePath getPath() {
		return _path;
	}
}

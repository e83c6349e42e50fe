/*
 * Stand-in for the event of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): which children of which node of a TreeModel changed.
 */
package echopointng.tree;

import java.util.EventObject;

public class TreeModelEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final Object[] _children;

	/**
	 * @param path the nodes from the root to the parent of the changed children
	 * @param childIndices where the changed children stand under the parent
	 */
	public TreeModelEvent(Object source, Object[] path, int[] childIndices, Object[] children) {
		super(source);
		// This stub keeps only the children and drops path and childIndices, unlike EchoPointNG's
		// event, which keeps them.
		_children = children;
	}

	public Object[] getChildren() {
		return _children;
	}
}

/*
 * Stand-in for the event of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): which children of which node of a TreeModel changed.
 */
package echopointng.tree;

import java.util.EventObject;

public class TreeModelEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final TreePath _path;
	private final int[] _childIndices;
	private final Object[] _children;

	/**
	 * @param path the nodes from the root to the parent of the changed children
	 */
	public TreeModelEvent(Object source, Object[] path, int[] childIndices, Object[] children) {
		super(source);
		_path = path == null ? null : new TreePath(path);
		_childIndices = childIndices;
		_children = children;
	}

	public TreePath getTreePath() {
		return _path;
	}

	public int[] getChildIndices() {
		return _childIndices;
	}

	public Object[] getChildren() {
		return _children;
	}
}

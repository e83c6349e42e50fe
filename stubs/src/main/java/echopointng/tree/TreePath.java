/*
 * Stand-in for the class of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): the nodes from a tree's root down to one node. Two paths are equal when they hold equal
 * nodes in the same order.
 */
package echopointng.tree;

import java.io.Serializable;
import java.util.Arrays;

public class TreePath implements Serializable {
	private static final long serialVersionUID = 1L;

	private final Object[] _path;

	public TreePath(Object[] path) {
		_path = path.clone();
	}

	/**
	 * @param node a path holding one node only
	 */
	public TreePath(Object node) {
		_path = new Object[] { node };
	}

	/**
	 * @param parent the path to the node's parent
	 */
	public TreePath(TreePath parent, Object node) {
		_path = Arrays.copyOf(parent._path, parent._path.length + 1);
		_path[parent._path.length] = node;
	}

	/**
	 * @return the path to a child of this path's last node
	 */
	public TreePath pathByAddingChild(Object child) {
		return new TreePath(this, child);
	}

	/**
	 * @return the nodes from the root down to the last one
	 */
	public Object[] getPath() {
		return _path.clone();
	}

	public int getPathCount() {
		return _path.length;
	}

	public Object getLastPathComponent() {
		return _path[_path.length - 1];
	}

	/**
	 * @return the path to the parent, or null for a path of one node
	 */
	public TreePath getParentPath() {
		return _path.length < 2 ? null : new TreePath(Arrays.copyOf(_path, _path.length - 1));
	}

	/**
	 * @return true if this path is the given one or leads through it
	 */
	public boolean isDescendant(TreePath path) {
		return path._path.length <= _path.length
				&& Arrays.equals(path._path, Arrays.copyOf(_path, path._path.length));
	}

	public boolean equals(Object o) {
		return o instanceof TreePath && Arrays.equals(_path, ((TreePath) o)._path);
	}

	public int hashCode() {
		return Arrays.hashCode(_path);
	}

	public String toString() {
		return Arrays.toString(_path);
	}
}

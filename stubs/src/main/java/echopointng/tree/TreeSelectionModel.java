/*
 * Stand-in for the model of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): which node of a Tree is chosen. The stand-in keeps one chosen path, whatever the mode.
 */
package echopointng.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TreeSelectionModel implements Serializable {
	private static final long serialVersionUID = 1L;

	public static final int SINGLE_TREE_SELECTION = 1;
	public static final int CONTIGUOUS_TREE_SELECTION = 2;
	public static final int DISCONTIGUOUS_TREE_SELECTION = 4;

	private final List<TreeSelectionListener> _listeners = new ArrayList<TreeSelectionListener>();
	private int _mode = SINGLE_TREE_SELECTION;
	private TreePath _path;

	public void setSelectionMode(int mode) {
		_mode = mode;
	}

	public int getSelectionMode() {
		return _mode;
	}

	public void addTreeSelectionListener(TreeSelectionListener l) {
		_listeners.add(l);
	}

	public void removeTreeSelectionListener(TreeSelectionListener l) {
		_listeners.remove(l);
	}

	/**
	 * @return the chosen path, or null
	 */
	public TreePath getSelectionPath() {
		return _path;
	}

	public int getSelectionCount() {
		return _path == null ? 0 : 1;
	}

	public boolean isPathSelected(TreePath path) {
		return _path != null && _path.equals(path);
	}

	/**
	 * Chooses a path (null for none) and tells the listeners if that changed the choice.
	 */
	public void setSelectionPath(TreePath path) {
		if (path == null ? _path == null : path.equals(_path)) {
			return;
		}
		_path = path;
		for (TreeSelectionListener l : new ArrayList<TreeSelectionListener>(_listeners)) {
			l.valueChanged(new TreeSelectionEvent(this, path));
		}
	}

	public void clearSelection() {
		setSelectionPath(null);
	}
}

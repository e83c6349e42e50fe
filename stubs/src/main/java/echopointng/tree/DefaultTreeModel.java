/*
 * Stand-in for the model of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): a TreeModel over TreeNodes, which tells its listeners of the changes its subclasses
 * report.
 */
package echopointng.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class DefaultTreeModel implements TreeModel, Serializable {
	private static final long serialVersionUID = 1L;

	private final List<TreeModelListener> _listeners = new ArrayList<TreeModelListener>();
	private final TreeNode _root;
	private final boolean _asksAllowsChildren;

	/**
	 * @param asksAllowsChildren true for a node to count as a leaf when it allows no children,
	 *            false when it has none
	 */
	public DefaultTreeModel(TreeNode root, boolean asksAllowsChildren) {
		_root = root;
		_asksAllowsChildren = asksAllowsChildren;
	}

	public Object getRoot() {
		return _root;
	}

	public Object getChild(Object parent, int index) {
		return ((TreeNode) parent).getChildAt(index);
	}

	public int getChildCount(Object parent) {
		return ((TreeNode) parent).getChildCount();
	}

	public boolean isLeaf(Object node) {
		return _asksAllowsChildren ? !((TreeNode) node).getAllowsChildren() : ((TreeNode) node).isLeaf();
	}

	public int getIndexOfChild(Object parent, Object child) {
		return parent == null || child == null ? -1 : ((TreeNode) parent).getIndex((TreeNode) child);
	}

	public void addTreeModelListener(TreeModelListener l) {
		_listeners.add(l);
	}

	public void removeTreeModelListener(TreeModelListener l) {
		_listeners.remove(l);
	}

	protected void fireTreeNodesChanged(Object source, Object[] path, int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		fire(l -> l.treeNodesChanged(e));
	}

	protected void fireTreeNodesInserted(Object source, Object[] path, int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		fire(l -> l.treeNodesInserted(e));
	}

	protected void fireTreeNodesRemoved(Object source, Object[] path, int[] childIndices, Object[] children) {
		TreeModelEvent e = new TreeModelEvent(source, path, childIndices, children);
		fire(l -> l.treeNodesRemoved(e));
	}

	private void fire(Consumer<TreeModelListener> event) {
		for (TreeModelListener l : new ArrayList<TreeModelListener>(_listeners)) {
			event.accept(l);
		}
	}
}

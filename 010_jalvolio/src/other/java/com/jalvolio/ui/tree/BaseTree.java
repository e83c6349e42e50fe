package com.jalvolio.ui.tree;

import com.jalvolio.log.ActivityLogger;
import com.jalvolio.personalization.general.TreePreference;
import com.jalvolio.ui.action.BaseActionListener;

import echopointng.tree.TreeCellRenderer;
import echopointng.tree.TreeModel;
import echopointng.tree.TreePath;
import echopointng.tree.TreeSelectionEvent;
import echopointng.tree.TreeSelectionListener;
import echopointng.tree.TreeSelectionModel;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;

/**
 * Column wrapping an InternalTree (or a SimpleTree over it) that turns selection changes into node
 * clicks and TreeListener callbacks, firing only when the selected node actually changes.
 */
@SuppressWarnings("serial")
public abstract class BaseTree extends Column implements TreeSelectionListener {
	/** When set, the tree is displayed through a basic {@link SimpleTree}. */
	public static final TreePreference PREFERENCE_DISPLAY_BASIC_TREE = new TreePreference();

	/** The inner component which draws the tree. */
	private InternalTree _tree;

	/**
	 * Hold the last {@link AbstractTreeNode} selected. When a new
	 * {@link AbstractTreeNode} is selected, the
	 * {@link AbstractTreeNode#doTreeNodeClicked()} method will be executed.
	 */
	private AbstractTreeNode _lastNodeSelected;

	/**
	 * Only false while setSelectionPath(path, false) runs, so programmatic selections can skip the
	 * click handling; reset to true in a finally block.
	 */
	private boolean _fireTreeNodeClicked = true;

	/** TreeListener to be notified of events. */
	private ArrayList<TreeListener> _listeners = new ArrayList<TreeListener>();

	/**
	 * Null unless the basic-tree preference was on at construction; setRoot uses this to decide
	 * whether a refresh is needed.
	 */
	private SimpleTree _simple;

	/**
	 * Default constructor. The mandatory action is to set the root of the tree
	 * via the {@link #setRoot(AbstractTreeNode)} method.
	 */
	public BaseTree() {
		_tree = new InternalTree();
		// Registering before anything else means every selection change, including those made by
		// setSelectionPath, reaches valueChanged.
		_tree.getSelectionModel().addTreeSelectionListener(this);
		// single selection mode
		_tree.getSelectionModel().setSelectionMode(1);

		// The preference is read once here, so changing it later does not affect trees already
		// built.
		if (PREFERENCE_DISPLAY_BASIC_TREE.getBoolean()) {
			_simple = new SimpleTree(_tree);
			add(_simple);
		} else {
			add(_tree);
		}
	}

	/**
	 * Add the given {@link TreeListener} to the list of listeners.
	 * @param l The TreeListener to add.
	 */
	public void addListener(TreeListener l) {
		// Duplicates are ignored, so a listener is notified at most once per selection change.
		if (!_listeners.contains(l)) {
			_listeners.add(l);
		}
	}

	/**
	 * Remove the given {@link TreeListener} from the list of listeners.
	 * @param l The TreeListener to remove.
	 */
	public void removeListener(TreeListener l) {
		_listeners.remove(l);
	}

	/**
	 * Set the max number of characters per line to display in the tree.
	 * @param textLimit The max number of characters per line to display in the
	 *        tree.
	 */
	public void setTextLimit(int textLimit) {
		_tree.setTextLimit(textLimit);
	}

	/** Handle a selection change and notify the selected node and the listeners. */
	@Override
	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = e.getPath();

		// A null path (cleared selection) or a non-AbstractTreeNode leaf is ignored and leaves
		// _lastNodeSelected unchanged.
		if (path == null
				|| !(path.getLastPathComponent() instanceof AbstractTreeNode)) {
		} else {
			AbstractTreeNode selectedNode = (AbstractTreeNode) path.getLastPathComponent();

			// Comparison is by identity; reselecting the same node fires nothing.
			if (selectedNode != _lastNodeSelected) {
				if (_fireTreeNodeClicked) {
					ActivityLogger.log("Folder viewed: "
							+ selectedNode.toString());
					selectedNode.doTreeNodeClicked();

					for (TreeListener l : _listeners) {
						l.treeSelectionChanged(selectedNode);
					}
				}

				// Updated even when firing is suppressed, so a later user click on this same node
				// will not fire either.
				_lastNodeSelected = selectedNode;
			}
		}
	}

	/**
	 * Set the {@link AbstractTreeNode} instance that will be displayed at root
	 * of the tree. <i>WARNING:</i> From this point the modifications on the
	 * content of the tree must be done via this instance.
	 * @param root The {@link AbstractTreeNode} instance that will be displayed
	 *        at root of the tree.
	 */
	protected void setRoot(AbstractTreeNode root) {
		BaseTreeModel model = new BaseTreeModel(root);
		_tree.setModel(model);

		// The simple view only picks up the new model after an explicit refresh.
		if (_simple != null) {
			_simple.refresh();
		}
	}

	/**
	 * Return the root of the tree.
	 * @return The root of the tree.
	 */
	public AbstractTreeNode getRoot() {
		return (AbstractTreeNode) getModel().getRoot();
	}

	/**
	 * Return the {@link AbstractTreeNode} associated with the the given value.
	 * @param value value of the searched node.
	 * @return The {@link AbstractTreeNode} associated with the the given value.
	 */
	public AbstractTreeNode findValue(Object value) {
		return findValue((AbstractTreeNode) getModel().getRoot(), value);
	}

	/**
	 * @see #setRoot
	 * @see echopointng.Tree#getModel()
	 */
	public TreeModel getModel() {
		return _tree.getModel();
	}

	/**
	 * @see #setRoot
	 * @see echopointng.Tree#setModel(echopointng.tree.TreeModel)
	 */
	public void setModel(TreeModel model) {
		_tree.setModel(model);
	}

	/**
	 * @return The selected indices.
	 */
	public ArrayList<Integer> getSelectedIndices() {
		return getRoot().getSelectedIndices();
	}

	/**
	 * @param selectedIndices The selected indices.
	 */
	public void setSelectedIndices(List<Integer> selectedIndices) {
		// Each index picks a child of the previous level, e.g. [2, 0] selects the first child of
		// the root's third child.
		AbstractTreeNode root = getRoot();

		TreePath path = new TreePath(root);

		AbstractTreeNode parent = root;
		for (Integer index : selectedIndices) {
			// An out-of-range index stops the walk and selects the deepest valid prefix; with an
			// empty list the root itself is selected. Negative indices are not caught here.
			if (parent.getChildCount() <= index) {
				break;
			}

			AbstractTreeNode child = (AbstractTreeNode) parent.getChildAt(index);
			path = path.pathByAddingChild(child);
			parent = child;
		}

		setSelectionPath(path);
	}

	/**
	 * Depth-first search by reference equality (==), not equals(); returns the first match in
	 * pre-order or null when nothing matches.
	 */
	private static AbstractTreeNode findValue(AbstractTreeNode parent,
			Object value) {
		if (parent.getValue() == value) {
			return parent;
		}

		int numChildren = parent.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			AbstractTreeNode atn = findValue(
					(AbstractTreeNode) parent.getChildAt(i), value);

			if (atn != null) {
				return atn;
			}
		}

		return null;
	}

	/**
	 * Set the selection path for the {@link BaseTree}.
	 * @param path The selection path for the {@link BaseTree}.
	 */
	public void setSelectionPath(TreePath path) {
		// Clearing the selection never fires node clicks, while a non-null path always does.
		if (path == null) {
			setSelectionPath(path, false);
		} else {
			setSelectionPath(path, true);
		}
	}

	/**
	 * Set the selection path for the {@link BaseTree}.
	 * @param path The selection path for the {@link BaseTree}.
	 * @param fireTreeNodeClicked Whether or not to fire the
	 *        {@link AbstractTreeNode#doTreeNodeClicked()}.
	 */
	public void setSelectionPath(TreePath path, boolean fireTreeNodeClicked) {
		// The flag must be in place before the selection change, since valueChanged runs
		// synchronously inside _tree.setSelectionPath.
		_fireTreeNodeClicked = fireTreeNodeClicked;

		try {
			_tree.setSelectionPath(path);
		} finally {
			// Restored even if selection throws, so one suppressed call cannot silence later
			// clicks.
			_fireTreeNodeClicked = true;
		}
	}

	/**
	 * Return the {@link AbstractTreeNode} that is currently selected.
	 * @return The {@link AbstractTreeNode} that is currently selected.
	 */
	public AbstractTreeNode getSelectedNode() {
		return _lastNodeSelected;
	}

	/**
	 * @param l The event listener to add.
	 */
	public void addActionListener(BaseActionListener l) {
		_tree.addActionListener(l);
	}

	/**
	 * @param parentPath The path to collapse.
	 */
	public void collapsePath(TreePath parentPath) {
		_tree.collapsePath(parentPath);
	}

	/**
	 * @see echopointng.Tree#getSelectionCount()
	 */
	public int getSelectionCount() {
		return _tree.getSelectionCount();
	}

	/**
	 * @see echopointng.Tree#getSelectionPath()
	 */
	public TreePath getSelectionPath() {
		return _tree.getSelectionPath();
	}

	/**
	 * @see echopointng.Tree#setHeight(nextapp.echo2.app.Extent)
	 */
	public void setHeight(Extent height) {
		_tree.setHeight(height);
	}

	/**
	 * @see echopointng.Tree#setRootVisible(boolean)
	 */
	public void setRootVisible(boolean rootVisible) {
		_tree.setRootVisible(rootVisible);
	}

	/**
	 * @see echopointng.Tree#setShowsRootHandles(boolean)
	 */
	public void setShowsRootHandles(boolean showsRootHandles) {
		_tree.setShowsRootHandles(showsRootHandles);
	}

	/**
	 * @param path The TreePath to expand.
	 * @see echopointng.Tree#expandPath(echopointng.tree.TreePath)
	 */
	public void expandPath(TreePath path) {
		_tree.expandPath(path);
	}

	/**
	 * @see echopointng.Tree#invalidate()
	 */
	public void invalidate() {
		_tree.invalidate();
	}

	/**
	 * @see echopointng.Tree#getSelectionModel()
	 */
	public TreeSelectionModel getSelectionModel() {
		return _tree.getSelectionModel();
	}

	/**
	 * @see echopointng.Tree#addTreeSelectionListener(TreeSelectionListener)
	 */
	public void addTreeSelectionListener(TreeSelectionListener l) {
		_tree.addTreeSelectionListener(l);
	}

	/**
	 * @see echopointng.Tree#removeTreeSelectionListener(TreeSelectionListener)
	 */
	public void removeTreeSelectionListener(TreeSelectionListener l) {
		_tree.removeTreeSelectionListener(l);
	}

	/**
	 * Refresh the current tree, refresh all nodes in the tree. This can be
	 * called when the underlying information changes and the tree really needs
	 * a refresh.
	 */
	public void refresh() {
		// The root itself is not refreshed, only its direct children, each called with false.
		for (AbstractTreeNode child : getRoot().getChildren()) {
			child.refresh(false);
		}
	}

	/**
	 * Clear the current selection from the {@link BaseTree}.
	 */
	public void clearSelection() {
		setSelectionPath(null);
		// Cleared after deselecting because a null path leaves _lastNodeSelected untouched in
		// valueChanged; without this a reselect of the old node would not fire.
		_lastNodeSelected = null;
	}

	/**
	 * Set the cell renderer of the inner tree.
	 * @param renderer The renderer.
	 */
	protected void setCellRender(TreeCellRenderer renderer) {
		_tree.setCellRenderer(renderer);
	}

	/**
	 * @param scrollIntoViewUsed If true, then the tree will make sure that the
	 * selected node is scrolled into view.
	 */
	public void setScrollIntoViewUsed(boolean scrollIntoViewUsed) {
		_tree.setScrollIntoViewUsed(scrollIntoViewUsed);
	}

	/**
	 * Collects expanded paths under each top-level child only; the root's own expansion is not
	 * reported.
	 */
	public List<TreePath> getExpandedPaths() {
		List<TreePath> expandedPaths = new ArrayList<TreePath>();

		for (AbstractTreeNode child : getRoot().getChildren()) {
			TreePath parent = new TreePath(new Object[] { getRoot(), child });
			// May return null when nothing under that child is expanded.
			Enumeration expDesc = _tree.getExpandedDescendants(parent);
			if (expDesc != null) {
				while (expDesc.hasMoreElements()) {
					expandedPaths.add((TreePath) expDesc.nextElement());
				}
			}
		}

		return expandedPaths;
	}
}

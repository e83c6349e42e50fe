/*
 * A Column that wraps an InternalTree together with a key-stroke listener; when the basic-tree
 * preference is on, the tree is shown through a SimpleTree. It listens to its own selection model
 * and turns each change to a different AbstractTreeNode into a click: the selection is logged, the
 * node's doTreeNodeClicked runs, registered TreeListeners are notified and the node's cell label
 * gets focus. A flag set around setSelectionPath lets callers change the selection without that
 * click handling. The selection can be saved and restored as a list of child indices from the
 * root, and most other methods delegate to the inner tree.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.log.ActivityLogger;
import com.jalvolio.personalization.general.TreePreference;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;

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
import nextapp.echo2.app.Insets;

/**
 * Custom tree component wrapping an internal tree. 
 */
public abstract class BaseTree extends Column implements TreeSelectionListener {
	public final static TreePreference PREFERENCE_DISPLAY_BASIC_TREE = new TreePreference();
	
	private InternalTree _tree;
	private AbstractTreeNode _lastNodeSelected;
	private boolean _fireTreeNodeClicked = true;
	private ArrayList<TreeListener> _listeners = new ArrayList<TreeListener>();
	private SimpleTree _simple;
		
	public BaseTree() {
		super();
		
		
		_tree = new InternalTree();
		_tree.getSelectionModel().addTreeSelectionListener(this);
		
		
		// Single selection keeps one selection path, which the index-based save and restore
		// assume.
		_tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		
		TreeKeyStrokeListener keyStrokeListener = new TreeKeyStrokeListener(this);
		add(keyStrokeListener);
		
		// The preference is read once here, so changing it affects only trees built afterwards.
		if (PREFERENCE_DISPLAY_BASIC_TREE.getBoolean()) {
			_simple = new SimpleTree(_tree);
			add(_simple);
		} else {
			add(_tree);
		}
		
		Insets insets = new Insets(0, 2, 0, 0);
		setInsets(insets);
		
	}

	public void addListener(TreeListener l) {
		// Adding a listener that is already registered has no effect.
		if (!_listeners.contains(l)) _listeners.add(l);
	}
	
	public void removeListener(TreeListener l) {
		_listeners.remove(l);
	}
	
	public void setTextLimit(int textLimit){
		_tree.setTextLimit(textLimit);
	}
	// implementation of TreeSelectionListener
	
	public void valueChanged(TreeSelectionEvent e) {
		TreePath path = e.getPath();
		if (path == null) return;
		// Events with no path, or whose last component is not an AbstractTreeNode, are ignored.
		if (path.getLastPathComponent() instanceof AbstractTreeNode == false) return;
		
		AbstractTreeNode selectedNode = (AbstractTreeNode)path.getLastPathComponent();
		// Only a move to a different node counts; reselecting the last node does nothing here.
		if (selectedNode != _lastNodeSelected) {
			if (_fireTreeNodeClicked) {
				ActivityLogger.log("Folder viewed: " + selectedNode.toString());
				selectedNode.doTreeNodeClicked();
				for (TreeListener l : _listeners) {
					l.treeSelectionChanged(selectedNode);
				}
				
				Application.getInstance().setFocusedComponent(selectedNode.getTreeCellLabel(), true);
			}
			
			// This is updated even when click handling is suppressed, so a later selection of the
			// same node will not fire.
			_lastNodeSelected = selectedNode;
		}
	}
		
	/**
	 * Sets the specified elements as the root node for the tree.
	 * 
	 * @param root
	 *            The root node to use.
	 */
	protected void setRoot(AbstractTreeNode root) {
		// Each root gets a new model; SimpleTree is refreshed because it renders from the inner
		// tree.
		BaseTreeModel model = new BaseTreeModel(root);
		_tree.setModel(model);
		if (_simple != null) _simple.refresh();
	}
	
	public AbstractTreeNode getRoot() {
		return (AbstractTreeNode)getModel().getRoot();
	}
	
	public AbstractTreeNode findValue(Object value) {
		return findValue((AbstractTreeNode)getModel().getRoot(), value);
	}

	public TreeModel getModel() {
		return _tree.getModel();
	}

	public void setModel(TreeModel model) {
		_tree.setModel(model);
	}
	
	public ArrayList<Integer> getSelectedIndices() {
		return getRoot().getSelectedIndices();
	}
	
	public void setSelectedIndices(List<Integer> selectedIndices) {
		AbstractTreeNode root = getRoot();
		TreePath path = new TreePath(root);
		AbstractTreeNode parent = root;
		for (Integer index : selectedIndices) {
			// Walks from the root, taking the child at each index, and stops at the first index
			// out of range. With [1, 5] and only two grandchildren, the root's second child is
			// selected; an empty list selects the root.
			if (parent.getChildCount() > index) {
				AbstractTreeNode child = (AbstractTreeNode)parent.getChildAt(index);
				path = path.pathByAddingChild(child);
				parent = child;
			} else {
				break;
			}
		}
		setSelectionPath(path);
	}
	
	private static AbstractTreeNode findValue(AbstractTreeNode parent, Object value) {
		// Depth-first search that compares values by identity; getChildCount may build children
		// along the way.
		if (parent.getValue() == value) return parent;
		
		int numChildren = parent.getChildCount();
		for (int i = 0; i < numChildren; i++) {
			AbstractTreeNode atn = findValue((AbstractTreeNode)parent.getChildAt(i), value);
			if (atn != null) return atn;
		}
		return null;
	}
	
	public void setSelectionPath(TreePath path) {
		// Clearing the selection never triggers click handling, while any non-null path does.
		if (path == null) {
			setSelectionPath(path, false);
		} else {
			setSelectionPath(path, true);
		}
	}
	
	public void setSelectionPath(TreePath path, boolean fireTreeNodeClicked) {
		_fireTreeNodeClicked = fireTreeNodeClicked;
		try {
			_tree.setSelectionPath(path);
		} finally {
			// Restored in finally so that an exception from the inner tree cannot leave click
			// handling switched off.
			_fireTreeNodeClicked = true;
		}
	}

	public AbstractTreeNode getSelectedNode() {
		return _lastNodeSelected;
	}
	
	//-------------------------------------
	// Pass thru methods to _tree
	//-------------------------------------
	
	public void addActionListener(BaseActionListener l) {
		_tree.addActionListener(l);
	}

	public void collapsePath(TreePath parentPath) {
		_tree.collapsePath(parentPath);
	}
	
	public int getSelectionCount() {
		return _tree.getSelectionCount();
	}

	public TreePath getSelectionPath() {
		return _tree.getSelectionPath();
	}

	public void setHeight(Extent height) {
		_tree.setHeight(height);
	}

	public void setRootVisible(boolean rootVisible) {
		_tree.setRootVisible(rootVisible);
	}

	public void setShowsRootHandles(boolean showsRootHandles) {
		_tree.setShowsRootHandles(showsRootHandles);
	}
	
	public void expandPath(TreePath path) {
		_tree.expandPath(path);
	}

	public void invalidate() {
		_tree.invalidate();
	}

	public TreeSelectionModel getSelectionModel() {
		return _tree.getSelectionModel();
	}
	
	public void addTreeSelectionListener(TreeSelectionListener l) {
		_tree.addTreeSelectionListener(l);
	}
		
	public void removeTreeSelectionListener(TreeSelectionListener l) {
		_tree.removeTreeSelectionListener(l);
	}
	
	public void refresh() {
		// Passing false skips the index-based restore; the top-level children only drop their
		// caches and fire change events.
		for (AbstractTreeNode child : getRoot().getChildren()) {
			child.refresh(false);
		}
	}
	
	public void clearSelection() {
		setSelectionPath(null);
		// Reset after clearing, so the next selection of any node, including the previous one,
		// triggers click handling.
		_lastNodeSelected = null;
	}
	
	protected void setCellRender(TreeCellRenderer renderer) {
		_tree.setCellRenderer(renderer);
	}
	
	public void setScrollIntoViewUsed(boolean scrollIntoViewUsed) {
		_tree.setScrollIntoViewUsed(scrollIntoViewUsed);
	}
	
	public List<TreePath> getExpandedPaths() {
		List<TreePath> expandedPaths = new ArrayList<TreePath>();
		for (AbstractTreeNode ch : getRoot().getChildren()) {
            // Uses the two-element path from the root to each top-level child and collects what
            // the inner tree reports as expanded under it; null results are skipped.
            TreePath parent = new TreePath(new Object[]{getRoot(), ch});
			Enumeration expDesc = _tree.getExpandedDescendants(parent);
			if (expDesc != null) {
				while (expDesc.hasMoreElements()) {
					expandedPaths.add((TreePath) expDesc.nextElement());
				}
			}
		}
		return expandedPaths;
	}

	public boolean isExpanded(TreePath path) {
		return _tree.isExpanded(path);
	}
	
	public InternalTree getInternalTree() {
		return _tree;
	}

}

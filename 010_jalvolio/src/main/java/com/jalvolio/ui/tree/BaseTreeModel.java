package com.jalvolio.ui.tree;

import echopointng.tree.DefaultTreeModel;
import echopointng.tree.TreeNode;

/**
 * Tree model which exposes the event firing methods to the tree package.
 */
@SuppressWarnings("serial")
public class BaseTreeModel extends DefaultTreeModel {
	
	public BaseTreeModel(TreeNode rootNode) {
		// false makes leaf status depend on the node's own isLeaf rather than on allowing
		// children.
		super(rootNode, false);
	}
	
	/** @see DefaultTreeModel#fireTreeNodesInserted(Object, Object[], int[], Object[]) */
	void fireTreeNodesInserted(Object[] path, int[] childIndices, Object[] children) {
		fireTreeNodesInserted(this, path, childIndices, children);
	}
	
	/** @see DefaultTreeModel#fireTreeNodesRemoved(Object, Object[], int[], Object[]) */
	void fireTreeNodesRemoved(Object[] path, int[] childIndices, Object[] children) {
		fireTreeNodesRemoved(this, path, childIndices, children);
	}
	
	/** @see DefaultTreeModel#fireTreeNodesChanged(Object, Object[], int[], Object[]) */
	void fireTreeNodesChanged(Object[] path, int[] childIndices, Object[] children) {
		fireTreeNodesChanged(this, path, childIndices, children);
	}
}

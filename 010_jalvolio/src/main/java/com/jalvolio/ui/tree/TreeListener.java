package com.jalvolio.ui.tree;

/** used by tree components to listen to certain selection changes in a tree. **/
public interface TreeListener {

	/** called when selection changes, allow recipient to update state and or placement of content based on current selection. **/
	public void treeSelectionChanged(AbstractTreeNode selectedNode);

}

package com.jalvolio.ui.tree;

import java.io.Serializable;

/**
 * Serializable because the tree that holds it may be serialized with the session.
 */
public interface FolderNodeFactory extends Serializable {
	/** 
	 * Create the root node of the given folder tree.
	 */
	AbstractTreeNode createRoot(FolderTree tree);
}

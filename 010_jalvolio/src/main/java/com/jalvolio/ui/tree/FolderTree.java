package com.jalvolio.ui.tree;

@SuppressWarnings("serial")
public class FolderTree extends BaseTree {
	/**
	 * Default constructor. Delegate node creation to the {@link FolderNodeFactory}.
	 */
	public FolderTree(FolderNodeFactory nodeFactory) {
		// Root is built before the constructor returns; the factory receives a tree that is not
		// yet fully set up.
		setRoot(nodeFactory.createRoot(this));
	}
}

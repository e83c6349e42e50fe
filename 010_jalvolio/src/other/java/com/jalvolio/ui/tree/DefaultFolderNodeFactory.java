/*
 * Builds a folder tree's root as a FolderNode with no folder value. It gives that root one child
 * FolderNode for each top-level folder, in the order passed to the constructor. Subclasses can
 * override createNode to supply other node types.
 */
package com.jalvolio.ui.tree;

import com.jalvolio.ui.module.Folder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class DefaultFolderNodeFactory implements FolderNodeFactory {
	
	private List<Folder> _topLevelFolders = new ArrayList<Folder>();
	
	/**
	 * Calling with no folders yields a root without children.
	 */
	public DefaultFolderNodeFactory(Folder... topLevelFolders) {
		for (Folder folder: topLevelFolders) {
			_topLevelFolders.add(folder);
		}
	}
	
	@Override
	public AbstractTreeNode createRoot(FolderTree tree) {
		FolderNode root = new FolderNode(tree);
		
		for (Folder folder: _topLevelFolders) {
			root.addChild(createNode(tree, root, folder));
		}
		
		return root;
	}
	
	protected AbstractTreeNode createNode(FolderTree tree, AbstractTreeNode parent, Folder folder) {
		return new FolderNode(tree, parent, folder);
	}
}

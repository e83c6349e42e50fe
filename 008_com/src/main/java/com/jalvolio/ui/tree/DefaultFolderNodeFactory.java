package com.jalvolio.ui.tree;

import com.jalvolio.ui.module.Folder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a root FolderNode whose children are the given top-level folders, kept in argument order.
 */
public class DefaultFolderNodeFactory implements FolderNodeFactory {
	private List<Folder> _topLevelFolders = new ArrayList<Folder>();
	
	public DefaultFolderNodeFactory(Folder... topLevelFolders) {
		for (Folder folder : topLevelFolders) {
			_topLevelFolders.add(folder);
		}
	}

	/**
	 * Creates the root of the tree ie. a FolderNode containing
	 * the top level folders.
	 * 
	 * @return The root node of the tree.
	 */
	@Override
	public AbstractTreeNode createRoot(FolderTree tree) {
		FolderNode root = new FolderNode(tree);
		
		for (Folder topLevelFolder : _topLevelFolders) {			
			// addChild fires an insert event on the tree's current model, which at this point may
			// not be the one that ends up holding this root.
			root.addChild(createNode(tree, root, topLevelFolder));
		}
		
		return root;
	}
	
	protected AbstractTreeNode createNode(FolderTree tree, AbstractTreeNode parent, Folder folder) {
		return new FolderNode(tree, parent, folder);
	}

}

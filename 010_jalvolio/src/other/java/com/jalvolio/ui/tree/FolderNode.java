package com.jalvolio.ui.tree;

import com.jalvolio.ui.module.Folder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A FolderNode that is associated to a {@link Folder}. Its children are
 * created from the children of that {@link Folder} which should be displayed.
 */
@SuppressWarnings("serial")
public class FolderNode extends AbstractTreeNode {
	
	/**
	 * Constructor for root {@link FolderNode}. Has no {@link Folder} value.
	 */
	FolderNode(BaseTree tree) {
		super(tree);
	}

	/**
	 * Create a {@link FolderNode} with the given {@link Folder} as value and
	 * set the parent of that node.
	 * @param parent The parent to set.
	 * @param folder The {@link Folder} to associate.
	 */
	public FolderNode(
		BaseTree tree, 
		AbstractTreeNode parent, 
		Folder folder) {

		super(tree, parent, folder);
		setIconName("folder");
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		List<AbstractTreeNode> childrenFolders = new ArrayList<AbstractTreeNode>();

		// The root node has a null value and therefore produces no children here; its children
		// come from the factory.
		if (getValue() != null && getValue() instanceof Folder) {
			Folder folder = (Folder) getValue();
			
			for (Folder child: folder.getChildren()) {
				// Hidden folders are skipped along with their whole subtree.
				if (shouldDisplayFolder(child)) {
					childrenFolders.add(createFolderNode(child));
				}
			}
		}
		
		return childrenFolders;
	}
	
	/**
	 * Give a chance to the folder tree to be able to skip some folders on
	 * rendering. 
	 */
	protected boolean shouldDisplayFolder(Folder folder) {
		return folder.isAllowed();
	}

	@Override
	public void doTreeNodeClicked() {
		// Nothing to do by default
	}

	/**
	 * Override together with shouldDisplayFolder so deeper levels use the same node type.
	 */
	protected FolderNode createFolderNode(Folder folder){
		return new FolderNode(getTree(), this, folder);
	}
}

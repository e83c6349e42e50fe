/*
 * Tree node for a Folder that builds its child nodes from the folder's allowed subfolders and, as
 * its page content, a two-column grid of FolderIcon tiles followed by the extra components the
 * subclass supplies. Subclasses decide how each child node is made and what extra content appears.
 */
package com.jalvolio.ui.module;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.layout.GridLayoutData;

public abstract class FolderSubModuleNode extends SubModuleTreeNode {

	protected FolderSubModuleNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, Folder folder) {
		super(tree, parent, subModule, folder);
	}

	@Override
	protected Component createContent() {
		// Columns of 50 and 49 percent inside a grid 99 percent wide keep the tiles in two even
		// columns.
		BaseGrid grid = new BaseGrid(2);
		grid.setWidth(new Extent(99, Extent.PERCENT));
		grid.setColumnWidth(0, new Extent(50, Extent.PERCENT));
		grid.setColumnWidth(1, new Extent(49, Extent.PERCENT));

		// Only children that are folder nodes get a tile; other child node types are left out of
		// the grid.
		for (AbstractTreeNode child : getChildren()) {
			if (child instanceof FolderSubModuleNode) {
				FolderIcon icon = new FolderIcon((FolderSubModuleNode) child);
				GridLayoutData gld = new GridLayoutData();
				gld.setAlignment(BaseAlignment.NORTHWEST);
				icon.setLayoutData(gld);
				grid.add(icon);
			}
		}

		for (Component c : createAdditionalContent()) {
			GridLayoutData gld = new GridLayoutData();
			gld.setAlignment(BaseAlignment.NORTHWEST);
			c.setLayoutData(gld);
			grid.add(c);
		}

		grid.setVerticalOrientation(2);

		return grid;
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		Folder folder = (Folder) getValue();

		List<FolderSubModuleNode> children = new ArrayList<FolderSubModuleNode>();
		// Iterates over a copy, so changes to the folder's child list while nodes are being
		// created cannot disturb the loop.
		for (Folder child : new ArrayList<Folder>(folder.getChildren())) {
			if (shouldDisplayFolder(child)) {
				children.add(createFolderNode(child));
			}
		}

		// Sorting by the nodes' natural order happens only for the top Shared Reports folder;
		// every other folder keeps the folder's own child order.
		if (folder instanceof SharedReportsFolder) {
			if (folder.getName().equals(Message.SHARED_REPORTS)) {
				Collections.sort(children);
			}
		}

		return children;
	}

	/**
	 * A folder is shown when isAllowed is true, which already includes folders owned by the
	 * current user and every folder for a system administrator.
	 */
	protected boolean shouldDisplayFolder(Folder folder) {
		return folder.isAllowed();
	}

	protected abstract List<Component> createAdditionalContent();

	protected abstract FolderSubModuleNode createFolderNode(Folder folder);

}

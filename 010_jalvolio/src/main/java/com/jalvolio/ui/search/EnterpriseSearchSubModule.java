/*
 * Search sub-module that plugs into a parent module and is marked searchable. Its tree root is an
 * EnterpriseSearchRootTreeNode, whose child node produces the actual search pane.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SearchableSubModule;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

public class EnterpriseSearchSubModule extends SubModule implements
		SearchableSubModule {

	/***
	 * Constructor.
	 */
	public EnterpriseSearchSubModule(ModuleWithSubModules parent) {
		super(parent, Message.SEARCH, "search");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.module.SubModule#createSubModuleRoot
	 * (com.jalvolio.ui.tree.BaseTree,
	 * com.jalvolio.ui.tree.AbstractTreeNode)
	 */
	@Override
	protected SubModuleTreeNode createSubModuleRoot(BaseTree tree,
			AbstractTreeNode parent) {
		// Each call builds a new root bound to this sub-module; the nodes beneath pass it on
		// through getSubModule.
		return new EnterpriseSearchRootTreeNode(tree, parent, this);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.module.SubModule#createContent()
	 */
	@Override
	protected Component createContent() {

		// No content at the sub-module level; the pane comes from the tree nodes.
		return null;
	}
}

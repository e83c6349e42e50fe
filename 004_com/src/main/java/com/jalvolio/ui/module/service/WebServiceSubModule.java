package com.jalvolio.ui.module.service;

import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

/**
 * A web service module.
 * 
 */
public class WebServiceSubModule extends com.jalvolio.app.admin.service.WebServiceSubModule {

	/**
	 * Constructor.
	 * 
	 * @param module containing module should not be null
	 */
	public WebServiceSubModule(ModuleWithSubModules module) {
		// Only overrides which root node the inherited module builds.
		super(module);
	}

	/*
	 * (non-Javadoc)
	 * @see com.jalvolio.app.admin.service.WebServiceSubModule#createSubModuleRoot(com.jalvolio.ui.tree.BaseTree, com.jalvolio.ui.tree.AbstractTreeNode)
	 */
	protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
		// Roots this module's tree at the web service catalog instead of the inherited root.
		return new WebServiceSubModuleRoot(tree, parent, this);
	}
}

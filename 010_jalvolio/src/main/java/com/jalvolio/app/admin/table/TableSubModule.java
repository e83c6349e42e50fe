/*
 * Admin sub-module for tables, registered under the administration tables message with the "table"
 * string; its tree starts at a TableSubModuleRoot bound to this sub-module, and it returns null
 * for its own content.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;

/**
 * Builds the tree of all tables in an application. 
 */
public final class TableSubModule extends SubModule {
	public TableSubModule(ModuleWithSubModules module) {
		super(module, MessageAdministration.TABLES, "table");
	}
	
	protected SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
		return new TableSubModuleRoot(tree, parent, this);
	}
	
	protected Component createContent() {
		return null;
	}
}

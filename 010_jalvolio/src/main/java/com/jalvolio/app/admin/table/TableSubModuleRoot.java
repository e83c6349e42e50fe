/*
 * Root tree node whose value is the string "Tables"; it shows no content and builds one TableNode
 * per table known to the MetadataManager singleton.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Roots the tree of tables in an application, with a Node for each Table.
 * @see TableNode
 * @see TableSubModule
 */
final class TableSubModuleRoot extends SubModuleTreeNode {
	TableSubModuleRoot(BaseTree tree, AbstractTreeNode parent, SubModule subModule) {
		super(tree, parent, subModule, "Tables");
	} 
	
	@Override
	protected Component createContent() {
		return null;
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		List<TableNode> children = new ArrayList<>();
		BaseTree tree = getTree();
		SubModule subModule = getSubModule();
		// Children follow the order in which getTables returns the tables; each shares this node's
		// tree and sub-module and has this node as its parent.
		for (TableDefinition table: MetadataManager.getInstance().getTables()) {
			children.add(new TableNode(tree, this, subModule, table));
		}
		return children;
	}
}

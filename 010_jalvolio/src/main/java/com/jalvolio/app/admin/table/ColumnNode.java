/*
 * Leaf tree node for one column: its content is a ColumnForm built from the column definition held
 * as the node value, and it returns null instead of a child collection.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

final class ColumnNode extends SubModuleTreeNode {
	ColumnNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, ColumnDefinition column) {
		super(tree, parent, subModule, column);
	}
	
	protected Component createContent() {
		ColumnDefinition column = (ColumnDefinition)getValue();
		return new ColumnForm(column);
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		return null;
	}
}

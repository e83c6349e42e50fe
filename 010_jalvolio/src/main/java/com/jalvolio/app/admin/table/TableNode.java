package com.jalvolio.app.admin.table;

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
 * Tree Node for a Table, with a Child Node for each table column.
 * This is the type of node that is contained in the
 * TableSubModuleRoot node.
 * @see TableSubModuleRoot 
 */
final class TableNode extends SubModuleTreeNode {
	TableNode(BaseTree tree, AbstractTreeNode parent, SubModule subModule, TableDefinition table) {
		super(tree, parent, subModule, table);
	}

	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		// One child per column, in the table's column order.
		List<ColumnNode> children = new ArrayList<>();
		BaseTree tree = getTree();
		SubModule subModule = getSubModule();
		TableDefinition table = (TableDefinition)getValue();
		int numColumns = table.getColumnCount();
		for (int i = 0; i < numColumns; ++i) {
			children.add(new ColumnNode(tree, this, subModule, table.getColumn(i)));
		}
		return children;
	}

	protected Component createContent() {
		return new TableForm(this, (TableDefinition)getValue());
	}
	
	/**
	 * Besides refreshing the tree, this replaces the shown content with a new TableForm, so newly
	 * added columns appear in the form as well.
	 */
	public void refresh() {
		super.refresh();
		getSubModule().setContent(createContent());
	}
}

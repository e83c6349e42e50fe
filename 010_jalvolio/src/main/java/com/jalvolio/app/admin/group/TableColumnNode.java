/*
 * A leaf tree node for one column of a sub-module's table, shown for a group. Its icon reflects
 * whether the column was allowed when the node was built. Its property sheet is a TableColumnForm
 * sized by getPropertySheetHeight. Its main content is the parent table's TableForm, built after
 * resetting the table, with this column selected. Refresh is delegated to the parent table node.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.util.Collection;

import nextapp.echo2.app.Component;

class TableColumnNode extends PropertySheetTreeNode {
	
	private BaseTableColumn _column;
	private boolean _hidden = false;
	
	TableColumnNode( BaseTree tree, AbstractTreeNode parent, SubModule subModule, Group group, BaseTableColumn column ) {
		super( tree, parent, subModule, column, group );
		
		_column = column;
		// _hidden is read once here and not updated afterwards, so the icon shows the state at
		// construction.
		_hidden = !column.isAllowed();

		if ( !_hidden )
			setIconName( "column" );
		else
			setIconName( "column-hidden" );

	}
	
	@Override
	protected Collection<? extends AbstractTreeNode> createChildren() {
		return null;
	}

	public boolean isLeaf() {
		return true;
	}

	protected Component createPropertySheet() {
		return new TableColumnForm( this, getGroup(), _column );
	}
	
	@Override
	protected int getPropertySheetHeight() {
		final TableNode tableNode = (TableNode) getParent();
		// For a base column in a base table, the height is 155 + 25 = 180, or 182 under Internet
		// Explorer. The 25 pixels make room for the ALLOWED row.
		int height = 155;
		if ( _column.isBase() && tableNode.getTable().isBase() )
			height += 25;

		if ( RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer() ) { // extra height for Internet Explorer
			height += 2;
		}

		return height;
	}
	
	@Override
	protected Component createContent() {
		final TableNode tableNode = (TableNode) getParent();
		// The table is reset before getTable is called, so the form is built from the table after
		// the reset.
		tableNode.resetTable();
		final BaseTable table = tableNode.getTable();
		final TableForm tableForm = new TableForm( this, getGroup(), table, tableNode.getTableRegistryEntry() );
		// The column is selected after the form is built over the table.
		table.selectColumn( _column );
		return tableForm;
	}
	
	public boolean isHidden() {
		return _hidden;
	}
	
	@Override
    protected boolean isChildProperty( AdfConfiguredProperty property ) {
		if ( property.getComponentType().equals( "column" ) && property.getRef().equals( _column.getRef() ) ) {
			return true;
		}
		return false;
	}

	@Override
	public void refresh() {
		// Refresh goes to the parent table node rather than this node.
		super.getParent().refresh();
	}
	
	BaseTableColumn getColumn() {
		return _column;
	}

}

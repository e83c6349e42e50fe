/*
 * Grid of a table's columns, built once in the constructor, showing name, DDL type and Yes/No
 * flags for nullability and key membership, plus an Add Column action. The action opens an
 * AddColumnDialog. When the dialog closes, the owning TableNode is refreshed, which rebuilds its
 * children and content, so a new ColumnTable reflects the change.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

final class ColumnTable extends BaseTable {
	ColumnTable(TableNode tableNode, TableDefinition table) {
		_tableNode = tableNode;
		_table = table;
		setActionBarVisible(true);
		BaseButton add = new BaseButton(Message.ADD_COLUMN.append("..."));
		add.setIconName("new");
		add.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doAddColumn();
			}
		});
		addDataAction(add);
		addColumn("Name");
		addColumn("Type");
		addColumn("Allows Null?");
		addColumn("Primary Key?");
		int numColumns = table.getColumnCount();
		List<TableRow> rows = new ArrayList<>();
		// Rows follow the table's column index order, and each row adds its values in the same
		// order as the four headers above.
		for (int i = 0; i < numColumns; ++i) {
			ColumnDefinition column = table.getColumn(i);
			BaseTableRow row = new BaseTableRow(this);
			row.addValue(column.getName());
			StringBuffer type = new StringBuffer();
			type.append(column.getDdlType());
			row.addValue(type.toString());
			if (column.isNullable()) {
				row.addValue("Yes");
			} else {
				row.addValue("No");
			}
			if (column.isPartOfKey()) {
				row.addValue("Yes");
			} else {
				row.addValue("No");
			}
			rows.add(row);
		}
		setRows(rows);
	}
	
	protected void doAddColumn() {
		AddColumnDialog dialog = new AddColumnDialog(_table);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				// Runs whenever the dialog reports closing, not only after a save, so the node is
				// refreshed even when no column was added.
				_tableNode.refresh();
			}
		});
		dialog.setVisible(true);
	}
	
	private TableNode _tableNode;
	private TableDefinition _table;
}

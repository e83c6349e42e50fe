/*
 * Form describing one table: its name, a column list backed by ColumnTable in explorer mode and,
 * only when SQL access is enabled in system properties, a Data tab. The tab holds an editable SQL
 * text area prefilled with SELECT * FROM and the table name, a Go button, and a results table
 * built as soon as the tab content is created. Each accepted Go press replaces the old results
 * table with a new one.
 */
package com.jalvolio.app.admin.table;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.sql.SQLTable;

import java.util.HashMap;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

final class TableForm extends BaseForm {
	TableForm(TableNode tableNode, TableDefinition table) {
		addGroup(Message.TABLE_INFO);
		FormControl name = new TextFieldControl(Message.NAME, false);
		name.setValue(table.getName());
		addControl(name);
		ColumnTable columns = new ColumnTable(tableNode, table);
		columns.setMode(TableMode.EXPLORER);
		TableControlGroup controlGroup = new TableControlGroup(this, Message.COLUMNS, columns);
		addGroup(controlGroup);
		if (SystemProperties.SQL_ACCESS_ENABLED) {
			addRelatedTab(new TableDataTab(table));
		}
	}

	private static final class TableDataTab extends RelatedTab {
		private TableDataTab(TableDefinition table) {
			super(Message.DATA);
			_tableDefn = table;
		}
		
		/**
		 * The tab's query comes from the table definition and not from the form's object, so the
		 * object is ignored.
		 */
		public void setObject(Persistent object) {
			// Do nothing
		}
		
		@Override
		protected Component createRelatedContent(Persistent object) {
			Column col = new Column();
			Row row = new Row();
			final TextAreaControl sql = new TextAreaControl(Message.SQL, false);
			sql.setMode(FormMode.EDIT);
			sql.setValue("SELECT * FROM " + _tableDefn.getName());
			RowLayoutData rld = new RowLayoutData();
			rld.setWidth(new Extent(100, 2));    // 100%
			sql.setLayoutData(rld);
			row.add(sql);
			BaseButton go = new BaseButton(Message.GO);
			go.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doExecuteQuery((String)sql.getValue());
				}
			});
			rld = new RowLayoutData();
			rld.setInsets(new Insets(10, 0, 0, 0));
			go.setLayoutData(rld);
			row.add(go);
			col.add(row);
			// The first results table is kept in _table so the first Go press can remove it.
			_table = createTable((String)sql.getValue());
			col.add(_table);
			return col;
		}
	
		private void doExecuteQuery(String sql) {
			// Null or blank text is ignored without any message.
			if (sql == null) {
				return;
			}
			sql = sql.trim();
			if (sql.length() == 0) {
				return;
			}
			// Checks run on the trimmed text and compare case-insensitively. Example: " Select *
			// from T; " trims to "Select * from T;", passes the select check, but is rejected for
			// its semicolon, even one inside a string literal.
			if (!sql.toLowerCase().startsWith("select")) {
				new MessageDialog(
					Message.ERROR,
					Message.ONLY_SELECT_STATEMENTS_CAN_BE_EXECUTED_FROM_HERE,
					Buttons.OK).setVisible(true);
				return;
			}
			if (sql.indexOf(";") != -1) {
				new MessageDialog(
					Message.ERROR,
					Message.ONLY_ONE_SELECT_STATEMENT_CAN_BE_EXECUTED_FROM_HERE,
					Buttons.OK).setVisible(true);
				return;
			}
			// The previous results table is detached from its parent before the new one is
			// appended to the tab content, so only one results table shows.
			if (_table != null) {
				if (_table.getParent() != null) {
					_table.getParent().remove(_table);
				}
			}
			_table = createTable(sql);
			getContent().add(_table);
		}

		private static SQLTable createTable(String sql) {
			ObjectQuery query = new ObjectQuery(sql);
			SQLTable table = new SQLTable(query);
			table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
			// search is called here with an empty map, so building the table also starts its first
			// search.
			table.search(new HashMap());		
			table.setTitle(Message.RESULTS);
			table.setAdvanceSearchLinkVisible(false);		
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(0, 20, 0, 0));
			table.setLayoutData(cld);
			return table;
		}
	
		private TableDefinition _tableDefn;
		private SQLTable _table;
	}
}

/*
 * Shows form controls as rows of a two-column table, with the control's label in the property
 * column and the live control itself as the value cell. Controls are kept in a list in the same
 * order as the table rows, so a control's list index is its row number. Font setting, control
 * lookups and row refreshes all rely on that match.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.BasicTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;

import java.util.ArrayList;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

/**
 * This class is used by forms that have control groups of type PropertySheetControlGroup.
 * The class is used internally and you should not use this class in your source.
 */
class PropertySheetControlGrid extends Column
{
	private BaseTable _table = new BasicTable();
	private MyTableCellProvider _cellProvider;
	
	PropertySheetControlGrid() {
		// Paging and action bars are hidden, leaving a bare label/value table.
		_table.setPagingBarVisible(false);
		_table.setActionBarVisible(false);
		_table.setBackground(Color.WHITE);
		_table.addColumn("property", Message.PROPERTY, String.class, BaseAlignment.WEST, false);
		_table.addColumn("value", Message.VALUE, String.class, BaseAlignment.WEST, false);
		add(_table);
		
		_cellProvider = new MyTableCellProvider(_table);
		_table.setCellProvider(_cellProvider);
	}
	
	void deselectAllRows() {
		_table.clearSelection();
	}
	
	BaseTable getTable() {
		return _table;
	}

	public void addControl(Component c)	{
		if(c instanceof FormControl) {
			FormControl ctrl = (FormControl)c;
			// Text areas are shrunk to a single line before going into a table row.
			if(ctrl instanceof TextAreaControl) {
				((TextAreaControl)ctrl).setLines(1);
			}
			BaseTableRow row = new BaseTableRow(_table);
			row.addValue(ctrl.getLabel());
			// The label is hidden on the control because the property column already shows it.
			ctrl.setLabelVisible(false);
			row.addValue(ctrl.getValue());
			// The table row and the cell provider's list are appended together, which keeps row
			// index and list index equal.
			_table.addRow(row);
			_cellProvider.addControl(ctrl);
		} else {
			throw new IllegalArgumentException("Can't add a "+c.getClass()+" to a PropertySheetControlGrid!");				
		}
	}

	/**
	 * This method always returns 1 since all rows contain one entry.
	 */
	public int getControlsPerRow() {
		return 1;
	}
	
	public void startNewRow() {
		throw new UnsupportedOperationException();
	}
	
	public int getControlCount() {
		return _cellProvider.getControlCount();
	}
	
	public Component getControl(int index)
	{
		return _cellProvider.getControl(index);
	}

	void updateRows() {
		_cellProvider.updateRows();
	}

	public void setPropertyFont(FormControl control, BaseFont font)
	{
		int row = getRow(control);
		// Column 0 is the property column and column 1 the value column, matching the order they
		// were added in the constructor.
		_table.setFont(row, _table.getAttribute(0), font);
	}

	public void setValueFont(FormControl control, BaseFont font)
	{
		int row = getRow(control);
		_table.setFont(row, _table.getAttribute(1), font);
	}

	private int getRow(FormControl control)
	{
		return _cellProvider.getRow(control);
	}

	private static class MyTableCellProvider extends DefaultTableCellProvider
	{
		private ArrayList<Component> _controls = new ArrayList<Component>();
		
		private MyTableCellProvider(BaseTable table) {
			super(table);
		}

		/**
		 * For the value column, the stored control for that row is returned as the cell, so the
		 * real input is shown; other columns use the default cell.
		 */
		public Component createTableCell(BaseTable table, int row, Attribute attribute) {
			if(attribute.getName().equals("value")) {
				return _controls.get(row);
			} else {
				return super.createTableCell(table, row, attribute);
			}
		}
		
		private int getRow(FormControl control)
		{
			// Throws RMRuntimeException for a control that was never added, since indexOf gives
			// -1.
			int row = _controls.indexOf(control);
			if(row == -1) {
				throw new RMRuntimeException();
			}
			return row;
		}
		
		/**
		 * Rewrites each existing table row's label and value from its control, then hands the same
		 * rows back to the table. This needs the table to have at least as many rows as there are
		 * controls.
		 */
		private void updateRows() {
			int numRows = _controls.size();
			ArrayList<TableRow> rows = new ArrayList<TableRow>();
			for( int i=0;i<numRows;i++){
				FormControl control = (FormControl) _controls.get(i);
				TableRow row = getTable().getRow(i);
				row.setValue( 0,control.getLabel() );
				row.setValue( 1,control.getValue() );
				rows.add(row);
			}
			getTable().setRows(rows);
		}
		
		private Component getControl(int index)
		{
			return (Component) _controls.get(index);
		}
		
		private int getControlCount() {
			return _controls.size();
		}

		private void addControl(Component c) { 
			_controls.add(c);
		}
	}
	
}

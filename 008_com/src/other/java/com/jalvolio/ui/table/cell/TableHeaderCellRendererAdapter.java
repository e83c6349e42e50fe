package com.jalvolio.ui.table.cell;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Table;
import nextapp.echo2.app.table.TableCellRenderer;

/**
 * Multiplexes header cells based on custom <code>TableCellProvider</code>
 * 
 */
public class TableHeaderCellRendererAdapter implements TableCellRenderer {

	private static final Logger s_log = Logger
			.getLogger(TableHeaderCellRendererAdapter.class.getName());

	/** Table associated with this cell renderer. */
	private BaseTable _table;

	private TableCellProvider _cellProvider;

	public TableHeaderCellRendererAdapter(BaseTable table,
			TableCellProvider cellProvider) {
		_table = table;
		_cellProvider = cellProvider;
	}

	/**
	 * Creates the header cell for the given column.
	 * 
	 * @param table
	 *            the <code>Table</code>
	 * @param value
	 *            the <code>Table</code> model value
	 * @param column
	 *            the table column index
	 * @param row
	 *            the table row index
	 */
	@Override
	public Component getTableCellRendererComponent(Table table, Object value,
			int column, int row) {
		Attribute attribute = null;

		// With a row-selection column, model column 0 is the select-all checkbox, so attribute
		// indexes shift by one; for example column 3 maps to attribute 2.
		if (_table.isRowSelectionColumnVisible()) {
			if (column == 0) {
				// Special checkbox header for select all / select none
				return new SelectAllHeaderCell(_table);
			} else {
				attribute = _table.getAttribute(column - 1);
			}
		} else {
			attribute = _table.getAttribute(column);
		}

		// Any failure, or a null returned by the provider, shows an error label instead of
		// breaking rendering of the whole header.
		try {
			Component cell = _cellProvider.createHeaderCell(_table, attribute);
			if (cell == null) {
				s_log
						.error("Custom table cell provider returns null for header cell for attribute \""
								+ attribute + "\"!");
				cell = new BaseLabel(Message.ERROR);
			}
			return cell;
		} catch (Throwable t) {
			s_log.error(t);
			return new BaseLabel(Message.ERROR);
		}
	}

}

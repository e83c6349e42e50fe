/*
 * Turns each table position into a component for an Echo2 Table: total rows get a TotalTableCell,
 * the leading selection column (when visible) gets a RowSelectionCell, and every other column is
 * built by the TableCellProvider from the attribute at that column. Per-row custom background
 * colors are applied to both kinds of cell, and a Throwable thrown while the provider builds a
 * cell is logged and shown as an error label.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Table;
import nextapp.echo2.app.layout.TableLayoutData;
import nextapp.echo2.app.table.TableCellRenderer;

/**
 * The table adapter is used to hook a TableCellProvider instance up to an Echo2 Table component.
 */
public class TableCellRendererAdapter implements TableCellRenderer {

	private static final Logger s_log = Logger.getLogger(TableCellRendererAdapter.class.getName());

	private BaseTable _table;
	private TableCellProvider _cellProvider;

	public TableCellRendererAdapter(BaseTable table, TableCellProvider cellProvider) {
		_table = table;
		_cellProvider = cellProvider;
	}

	/**
	 * @see nextapp.echo2.app.table.TableCellRenderer#getTableCellRendererComponent(nextapp.echo2.app.Table,
	 *      java.lang.Object, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(Table table, Object value, int col, int row) {
		if (_table.isTotalRow(row)) {
			return new TotalTableCell(_table, col, value);
		}

		// Determine if this is the selection cell. If so, return it, but
		// don't ask the attribute renderer for the component.
		if (_table.isRowSelectionColumnVisible()) {
			if (col == 0) {
				EvenOdd evenOdd = EvenOdd.ODD;
				// Parity uses the model row index, so row 0 is EVEN and row 1 is ODD.
				if (row % 2 == 0) {
					evenOdd = EvenOdd.EVEN;
				}

				RowSelectionCell cell = new RowSelectionCell(_table, row, evenOdd);
				Color customBackground = _table.getRowColor(row);
				if (customBackground != null) {
					TableLayoutData tld = new TableLayoutData();
					tld.setInsets(new Insets(2, 0, 0, 3));
					tld.setBackground(customBackground);
					cell.setLayoutData(tld);
				}

				return cell;
			} else {
				// Shifts the index so attributes are looked up without the selection column; with
				// the selector visible, table column 3 maps to attribute 2.
				col--;
			}
		}

		Attribute attr = _table.getAttribute(col);

		try {
			Component cell = _cellProvider.createTableCell(_table, row, attr);
			if (cell == null) {
				s_log.error(new StringBuilder(
						"Custom table cell provider returns null for cell for row ").append(row)
						.append(", attribute \"").append(attr).append("\"!").toString());
				cell = new BaseLabelCell(Message.ERROR);
			} else {
				// Outside configuration mode, apply the row's custom background
				// color to the cell.
				if (_table.getMode() != TableMode.CONFIGURATION) {
					Color customBackground = _table.getRowColor(row);
					if (customBackground != null) {
						TableLayoutData tld = (TableLayoutData) cell.getLayoutData();
						// A cell with no layout data gets one only from the default provider,
						// which also takes the alignment from the attribute before the row color
						// is set.
						if (tld == null && _cellProvider instanceof DefaultTableCellProvider) {
							DefaultTableCellProvider.applyDefaultLayout(cell, row);
							tld = (TableLayoutData) cell.getLayoutData();
							tld.setAlignment(_table.getAlignment(attr));
						}
						tld.setBackground(customBackground);
					}
				}

				// Reached only for non-null cells; the error placeholder above is not linked to a
				// header.
				_cellProvider.associateTableCellToTableHeader(cell, attr);
			}

			return cell;
		} catch (Throwable t) {
			// Catching Throwable lets one failing cell render as "ERROR: " plus the throwable text
			// instead of aborting the whole table render.
			s_log.error(t);

			Message msg = Message.ERROR;
			msg = msg.append(": ");
			msg = msg.append(t);
			BaseLabel label = new BaseLabel(msg);
			return label;
		}
	}
}

/*
 * Bridges Echo2's table rendering to a TableCellProvider. For each requested cell it returns a
 * TotalTableCell on total rows, a RowSelectionCell in the leading selection column when that
 * column is shown, and otherwise the provider's cell for the matching attribute. A custom row
 * colour from the BaseTable is applied as the layout-data background. A failure while building a
 * data cell is logged and shown as an error label, so rendering of the rest of the table goes on.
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

public class TableCellRendererAdapter implements TableCellRenderer {
    
    private static final Logger s_log = Logger.getLogger(TableCellRendererAdapter.class.getName());
    private BaseTable _table;
    private TableCellProvider _cellProvider;
    
    public TableCellRendererAdapter(BaseTable table, TableCellProvider cellProvider) {
        _table = table;
        _cellProvider = cellProvider;
    }
    
    public Component getTableCellRendererComponent(Table table, Object value, int col, int row) {
        // Total rows are checked first, so they never get a selection cell or a provider cell.
        if (_table.isTotalRow(row)) {
            return new TotalTableCell(value);
        }
        if (_table.isRowSelectionColumnVisible()) {
            if (col == 0) {
                EvenOdd evenOdd = EvenOdd.ODD;
                if (row%2 == 0) {evenOdd = EvenOdd.EVEN;}
                RowSelectionCell cell = new RowSelectionCell(_table, row, evenOdd);
                Color customBackground = _table.getRowColor(row);
                if (customBackground != null) {
                    TableLayoutData tld = new TableLayoutData();
                    tld.setInsets(new Insets(2, 0, 0, 3));
                    tld.setBackground(customBackground);
                    cell.setLayoutData(tld);
                }
                return cell;
            }
            // The selection column has no attribute, so later column indexes are shifted down by
            // one. For example, with the selection column visible, col 1 maps to attribute 0.
            col--;
        }
        Attribute attr = _table.getAttribute(col);
        try {
            Component cell = _cellProvider.createTableCell(_table, row, attr);
            // A provider returning null is logged with the row and attribute, and the cell shows
            // the ERROR message.
            if (cell == null) {
                s_log.error("Custom table cell provider returns null for cell for row " + row + ", attribute \"" + attr + "\"!");
                cell = new BaseLabel(Message.ERROR);
            } else {
                // In CONFIGURATION mode custom row colours are not applied to data cells.
                if (_table.getMode() != TableMode.CONFIGURATION) {
                    Color customBackground = _table.getRowColor(row);
                    if (customBackground != null) {
                        TableLayoutData tld = (TableLayoutData) cell.getLayoutData();
                        // Only cells from the default provider that carry no layout data get the
                        // default layout here. Their alignment is then taken from the table for
                        // this attribute.
                        if (tld == null && _cellProvider instanceof DefaultTableCellProvider) {
                            DefaultTableCellProvider.applyDefaultLayout(cell, row);
                            tld = (TableLayoutData) cell.getLayoutData();
                            tld.setAlignment(_table.getAlignment(attr));
                        }
                        tld.setBackground(customBackground);
                    }
                }
            }
            return cell;
        } catch (Throwable t) {
            s_log.error(t);
            Message msg = Message.ERROR;
            msg = msg.append(": ");
            msg = msg.append(t);
            return new BaseLabel(msg);
        }
    }
}

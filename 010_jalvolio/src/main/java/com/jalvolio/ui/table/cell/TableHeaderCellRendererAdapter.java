/*
 * Supplies Echo2 header cells for a BaseTable by mapping each header column to one of the table's
 * attributes and asking the delegated TableCellProvider to build the cell. When the row selection
 * column is visible, column 0 gets a select-all cell and each later column shifts down one
 * attribute index. A null cell or any Throwable from the provider is logged and replaced with an
 * error label, so provider failures don't propagate out of rendering.
 */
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
 * An implementation of a TableCellRenderer which uses a delegated TableCellProvider
 * for header cell rendering behavior.
 */
public class TableHeaderCellRendererAdapter
implements TableCellRenderer {

    private static final Logger s_log = Logger.getLogger(TableHeaderCellRendererAdapter.class.getName());

    private BaseTable _table;
    private TableCellProvider _cellProvider;

    public TableHeaderCellRendererAdapter(BaseTable table, TableCellProvider cellProvider) {
        _table = table;
        _cellProvider = cellProvider;
    }

    public Component getTableCellRendererComponent(Table table, Object value, int column, int row) {
        Attribute attribute = null;
        if (_table.isRowSelectionColumnVisible()) {
            if (column == 0) {
                return new SelectAllHeaderCell(_table);
            }
            // Example: header column 3 maps to attribute 2.
            attribute = _table.getAttribute(column - 1);
        }
        else {
            attribute = _table.getAttribute(column);
        }

        try {
            Component cell = _cellProvider.createHeaderCell(_table, attribute);
            if (cell == null) {
                s_log.error("Custom table cell provider returns null for header cell for attribute \"" + attribute + "\"!");
                cell = new BaseLabel(Message.ERROR);
            }
            return cell;
        }
        catch (Throwable t) {
            s_log.error(t);
            return new BaseLabel(Message.ERROR);
        }
    }
}

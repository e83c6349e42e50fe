/*
 * Renders a BaseTable's header cells. When the row-selection column is visible, column 0 gets a
 * select-all cell and each later column is mapped to the attribute one index lower. A null value
 * gives no component.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Table;
import nextapp.echo2.app.table.TableCellRenderer;

public class HeaderCellRenderer implements TableCellRenderer
{
	private BaseTable _table;
	
	public HeaderCellRenderer(BaseTable table)
	{
		_table = table;
	}
	
	@Override
	public Component getTableCellRendererComponent(Table table, Object value, int column, int row)
	{
		if (value == null)
		{
			return null;
		}
		else if (_table.isRowSelectionColumnVisible())
		{
			if (column == 0)
			{
				return new SelectAllHeaderCell(_table);
			}
			else
			{
				// The selection column takes index 0, so table column 2 shows attribute 1.
				return new TableHeaderCell(_table, _table.getAttribute(column - 1), value);
			}
		}
		else
		{
			return new TableHeaderCell(_table, _table.getAttribute(column), value);
		}
	}
}

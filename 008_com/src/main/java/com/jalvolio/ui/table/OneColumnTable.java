package com.jalvolio.ui.table;

import java.util.List;

import nextapp.echo2.app.Table;
import nextapp.echo2.app.table.DefaultTableModel;

/**
 * A plain table of one column, a row a value, without header; it takes the style of the internal
 * tables.
 */
public class OneColumnTable extends Table
{
	public OneColumnTable(List<?> values)
	{
		// One column and no rows; a row is added per value, in list order, so an empty list gives
		// an empty table.
		DefaultTableModel model = new DefaultTableModel(1, 0);
		for (Object value : values)
		{
			model.addRow(new Object[] { value });
		}
		setModel(model);
		setHeaderVisible(false);
		setStyleName("default");
	}
}

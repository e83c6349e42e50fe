/*
 * Table over loggers that shows the name column, passed true, followed by the level column.
 */
package com.jalvolio.app.admin.logger;

import com.jalvolio.log.db.Logger;
import com.jalvolio.ui.table.BaseTable;

public class LoggerTable extends BaseTable
{
	public LoggerTable()
	{
		super(Logger.DEFINITION);

		// column layout
		addColumn(Logger.NAME, true);
		addColumn(Logger.LEVEL);
	}
}

/*
 * Table over log messages that shows the message column, passed true, followed by the level
 * column.
 */
package com.jalvolio.app.admin.logger;

import com.jalvolio.log.db.LogMessage;
import com.jalvolio.ui.table.BaseTable;

public class LogMessageTable extends BaseTable
{
	public LogMessageTable()
	{
		super(LogMessage.DEFINITION);

		// column layout
		addColumn(LogMessage.MESSAGE, true);
		addColumn(LogMessage.LEVEL);
	}
}

package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.util.JDBCUtil;

/**
 * Drops a database table (also drops associated sequences).
 */
public class DropTableTask implements UpgradeTask	{
	
	private String _tableName;
	private boolean _ignoreIfNotPresent = false;
	
	/**
	 * Creates an instance that drops the specified table.
	 * @param tableName The name of the table.
	 */
	public DropTableTask(String tableName)	{
		// The one-argument form ignores errors, unlike SQLTask's default.
		this(tableName, true);
	}
	
	/**
	 * Creates an instance that drops the specified table.
	 * @param tableName The name of the table.
	 * @param ignoreIfNotPresent If <code>true</code>, any exceptions
	 * encountered while dropping the table will be ignored.  Otherwise
	 * a {@link TaskException} will be thrown.
	 */
	public DropTableTask(String tableName, boolean ignoreIfNotPresent)	{
		_tableName = tableName;
		_ignoreIfNotPresent = ignoreIfNotPresent;
	}
	
    // Inherit description.
    public String getDescription()  {
        return "Drop table "+_tableName;
    }
	
    // Implements UpgradeTask#doTask.
	public void doTask() throws TaskException {
		try {
			// The table name is concatenated as is, so it must already be a valid SQL identifier.
			JDBCUtil.executeUpdate("DROP TABLE "+_tableName);
		} catch (Throwable t)	{
			// With ignoreIfNotPresent true every failure is swallowed, not only a missing table,
			// and nothing is logged.
			if (!_ignoreIfNotPresent)	{
				throw new TaskException(t);
			}
		}
		
		// The sequence is always named table plus "_SEQ", and its drop runs even when the table
		// drop failed and was ignored.
		try {
			(new SQLTask("DROP SEQUENCE "+_tableName+"_SEQ", "Drop Sequence")).doTask();
		} catch (TaskException te)	{
			// ignore this, the sequence may not be present.
		}
	}
}

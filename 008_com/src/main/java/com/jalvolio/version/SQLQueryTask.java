package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;

/**
 * An upgrade task that executes SQL Query statements.  It is used to replace
 * {@link SQLTask} to run Query-type SQL statements instead of DDL/DML-type
 * SQL statements.
 */
public class SQLQueryTask extends SQLTask {

    /**
     * Creates an instance that executes the specified SQL statement during
     * the upgrade.
     * @param sql The SQL statement to execute.
     * @param description The description of the SQL statement.
     */
	public SQLQueryTask(String sql, String description) {
		super(sql, description);
	}

    /**
     * Same dialect choice and error rule as SQLTask, but the statement runs as a query and its
     * result is discarded.
     */
    public void doTask() throws TaskException   {
        String sql = getSql();
        // The MySQL text is only set through setMySQL, and is used only when the current dialect
        // is MySQL.
        if (getMySql() != null && DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)  {
            sql = getMySql();
        }
        
        try {
            JDBCUtil.executeQuery(sql);
        } catch (Throwable t)   {
            if (!isIgnoreErrors())  {
                throw new TaskException(t);
            }
        }
    }
}

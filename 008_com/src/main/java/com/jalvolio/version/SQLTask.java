package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;

/**
 * An upgrade task that executes SQL statements.
 */
public class SQLTask  implements UpgradeTask    {

    private String _sql;
    private String _mysql;
    private String _description;
    /**
     * False by default, so a failing statement halts the upgrade unless asked otherwise.
     */
    private boolean _ignoreErrors = false;
    
    /**
     * Creates an instance that executes the specified SQL statement during
     * the upgrade. This constructor assumes that an error in upgrade should
     * result in a {@link TaskException} to be thrown.
     * @param sql The SQL statement to execute.
     * @param description The description of the SQL statement.
     */
    public SQLTask(String sql, String description)  {
        this(sql, description, false);
    }
    
    /**
     * Creates an instance that executes the specified SQL statement during
     * the upgrade.
     * @param sql The SQL statement to execute.
     * @param description The description of the SQL statement.
     * @param ignoreErrors If <code>true</code>, any exceptions will be
     * ignored.  If <code>false</code>, an exception will be thrown and the
     * upgrade will be halted.
     */
    public SQLTask(String sql, String description, boolean ignoreErrors)  {
        _sql = sql;
        _description = description;
        _ignoreErrors = ignoreErrors;
    }
    
    protected String getSql()   {
        return _sql;
    }
    
    protected String getMySql() {
        return _mysql;
    }
    
    protected boolean isIgnoreErrors()  {
        return _ignoreErrors;
    }

    // Inherit description.
    public String getDescription()  {
        return _description;
    }
    
    /**
     * Sets the MySQL equivalent to the raw SQL statement that will be run
     * if the current dialect is {@link DatabaseDialect#MYSQL}.
     * @param mysql The MySQL-friendly version of the SQL statement.
     */
    public void setMySQL(String mysql)  {
        // Null, the initial value, makes doTask use the generic SQL on every dialect.
        _mysql = mysql;
    }
    
    // Implements UpgradeTask#doTask.
    public void doTask() throws TaskException   {
        String sql = _sql;
        // The dialect is read when the task runs, not when it is built.
        if (_mysql != null && DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)  {
            sql = _mysql;
        }
        
        // Every Throwable is caught; with ignoreErrors it is dropped without logging.
        try {
            JDBCUtil.executeUpdate(sql);
        } catch (Throwable t)   {
            if (!_ignoreErrors) {
                throw new TaskException(t);
            }
        }
    }
}

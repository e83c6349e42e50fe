/*
 * Upgrade step that executes one SQL statement, or a separately set MySQL variant on that dialect.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;

public class SQLTask implements UpgradeTask {
	
	private String _sql;
	private String _mysql;
	private String _description ;
	private boolean _ignoreErrors = false;
	
	public SQLTask(String sql, String description) {
		this(sql, description, false);
	}
	
	public SQLTask(String sql, String description, boolean ignoreErrors) {
		_sql = sql;
		_description = description ;
		_ignoreErrors = ignoreErrors;
	}
		
	public String getDescription() {
		return _description;
	}
	
	public void setMySQL(String mysql) {
		_mysql = mysql;
	}
	
	public void doTask() throws TaskException {
		
		String sql = _sql;
		// The MySQL text is used only if it was set and the dialect is MySQL; otherwise the
		// general statement runs.
		if (_mysql != null && DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
			sql = _mysql;
		}
		try {
			JDBCUtil.executeUpdate(sql);
		}catch(Throwable t) {
			// Any failure, not only SQL errors, is rethrown as TaskException unless errors are
			// ignored.
			if (!_ignoreErrors) {
				throw new TaskException(t);
			}
		}

	}
}

/*
 * Adds one column, described by a ColumnDefinition, to an existing table as an UpgradeTask. The
 * definition is given directly or is looked up from a "table.column" string through
 * MetadataManager when the task is constructed. doTask runs the ADD COLUMN DDL, then the column's
 * foreign key DDL if there is any, then a table reorg on DB2, and wraps a failure in a
 * TaskException unless errors are ignored.
 */
package com.jalvolio.version;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.util.JDBCUtil;

/**
 * Adds a column to an existing table.
 *
 */
public class AddColumnTask implements UpgradeTask {

	private ColumnDefinition _col;
	private boolean _ignoreErrors;
	
	
	/**
	 * Table.Column 
	 * @param columnSpec
	 */
	public AddColumnTask(String columnSpec) {
		this(columnSpec, false);
	}

	public AddColumnTask(String columnSpec, boolean ignoreErrors) {
		this(findColumn(columnSpec), ignoreErrors);
	}

	public AddColumnTask(ColumnDefinition col) {
		this(col, false);
	}	

	public AddColumnTask(ColumnDefinition col, boolean ignoreErrors) {
		_col = col;
		_ignoreErrors = ignoreErrors;
	}
		
	/**
	 * Looks up the column definition for a "table.column" specification.
	 */
	private static ColumnDefinition findColumn(String columnSpec) {
		// The string is split at the first dot, so "ORDERS.STATUS" gives table ORDERS and column
		// STATUS, while "A.B.C" gives table A and column "B.C".
		int index = columnSpec.indexOf(".");
		if (index == -1) {
			throw new RMRuntimeException(columnSpec + " is not a valid column specification (should be table.column)");
		}
		
		String tableName = columnSpec.substring(0, index);
		String columnName = columnSpec.substring(index + 1);
		
		MetadataManager mm = MetadataManager.getInstance();
		
		TableDefinition table = mm.getTable(tableName);
		int numColumns = table.getColumnCount();
		
		for (int i = 0; i < numColumns; i++) {
			// Names are compared ignoring case, and the first matching column is returned.
			if (table.getColumn(i).getName().equalsIgnoreCase(columnName)) {
				return table.getColumn(i);
			}
		}

		throw new RMRuntimeException("Could not find column '" + columnName + "' within " + table + "!");
	}
	
	
	public String getDescription() {
		return "Add column " + _col.getName() + " to " + _col.getTable().getName();
	}

	public void doTask() throws TaskException {
		try {
			JDBCUtil.executeUpdate(_col.getAddColumnDDL());
			
			// This runs after the column exists, so the constraint can refer to it; a null result
			// means there is no foreign key to add.
			String fkDDL = _col.getAddForeignKeyDDL();
			if (fkDDL != null) {
				JDBCUtil.executeUpdate(fkDDL);
			}
			
			// add a reorg table statement to be executed when using the db2 datbase
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				JDBCUtil.executeReorgTable(_col.getTable().getName());
			}
			
		} catch (Throwable t) {
			// With ignoreErrors set, any failure is dropped and the steps after it are skipped.
			if (!_ignoreErrors) {
				throw new TaskException(t);
			}
		}		
	}
}

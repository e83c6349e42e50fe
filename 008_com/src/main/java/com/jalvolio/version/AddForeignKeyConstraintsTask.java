package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.util.JDBCUtil;

/**
 * Adds the foreign key constraints of an existing table.
 *
 */
public class AddForeignKeyConstraintsTask implements UpgradeTask {

	private TableDefinition _table;
	
	public AddForeignKeyConstraintsTask(String tableName) {
		this(MetadataManager.getInstance().getTable(tableName));
	}
	
	public AddForeignKeyConstraintsTask(TableDefinition table) {
		_table = table;
	}
	
	public String getDescription() {
		return "Add foreign key constraints to " + _table;
	}

	public void doTask() throws TaskException {
		// Each constraint runs as its own statement, so a failure leaves the earlier constraints
		// in place and stops the rest.
		for (String alterTable : _table.getAddForeignKeyDDL()) {
		    try {
			    JDBCUtil.executeUpdate(alterTable);

			// add a reorg table statement to be executed when using the db2 datbase
                if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				    // On DB2 a reorg follows every single constraint, not just the last one.
				    JDBCUtil.executeReorgTable(_table.getName());
			    }
		    } catch (Throwable t) {
			    throw new TaskException(t);
		    }
		}
	}
}

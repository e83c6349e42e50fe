/*
 * Upgrade task that adds every foreign key constraint in a table's metadata. It runs each ALTER
 * statement in order and, on DB2, reorganises the table after each one.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.util.JDBCUtil;

public class AddForeignKeyConstraintsTask implements UpgradeTask {
    private TableDefinition _table;

    public AddForeignKeyConstraintsTask(String tableName) {
        this(MetadataManager.getInstance().getTable(tableName));
    }

    public AddForeignKeyConstraintsTask(TableDefinition table) {
        _table = table;
    }

    @Override
    public String getDescription() {
        return "Add foreign key constraints to " + _table;
    }

    @Override
    public void doTask() throws TaskException {
        for (String alterTable : _table.getAddForeignKeyDDL()) {
            try {
                JDBCUtil.executeUpdate(alterTable);
                if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
                    JDBCUtil.executeReorgTable(_table.getName());
            } catch (Throwable t) {
                // The first failing statement stops the loop, and constraints added before it
                // remain.
                throw new TaskException(t);
            }
        }
    }
}

/*
 * Upgrade task that adds one column to an existing table, plus that column's foreign key when it
 * has one. When the task is built from a "table.column" string, the column is resolved through
 * MetadataManager at construction time, so a bad specification fails in the constructor rather
 * than in doTask. doTask runs the generated DDL through JDBCUtil and, on DB2, reorganises the
 * table afterwards.
 */
package com.jalvolio.version;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.util.JDBCUtil;

/*
 * AddColumnTask adds a column (and its foreign key, if any) to an existing table.
 */
public class AddColumnTask implements UpgradeTask {
    private ColumnDefinition _col;
    /**
     * When true, doTask swallows every failure instead of raising TaskException.
     */
    private boolean _ignoreErrors;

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
     * Splits at the first dot and matches the column name ignoring case. For example, "a.b.c"
     * looks for column "b.c" in table a. A missing dot or an unknown column throws
     * RMRuntimeException.
     */
    private static ColumnDefinition findColumn(String columnSpec) {
        int index = columnSpec.indexOf(".");

        if (index == -1)
            throw new RMRuntimeException(columnSpec + " is not a valid column specification (should be table.column)");

        String tableName = columnSpec.substring(0, index);
        String columnName = columnSpec.substring(index + 1);

        TableDefinition table = MetadataManager.getInstance().getTable(tableName);
        int numColumns = table.getColumnCount();

        for (int i = 0; i < numColumns; i++) {
            if (table.getColumn(i).getName().equalsIgnoreCase(columnName))
                return table.getColumn(i);
        }

        throw new RMRuntimeException("Could not find column '" + columnName + "' within " + table + "!");
    }

    @Override
    public String getDescription() {
        return "Add column " + _col.getName() + " to " + _col.getTable().getName();
    }

    @Override
    public void doTask() throws TaskException {
        try {
            JDBCUtil.executeUpdate(_col.getAddColumnDDL());
            String fkDDL = _col.getAddForeignKeyDDL();
            if (fkDDL != null)
                JDBCUtil.executeUpdate(fkDDL);
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
                JDBCUtil.executeReorgTable(_col.getTable().getName());
        } catch (Throwable t) {
            // Statements that already ran stay applied: if the foreign key fails after the column
            // was added, the column remains.
            if (!_ignoreErrors)
                throw new TaskException(t);
        }
    }
}

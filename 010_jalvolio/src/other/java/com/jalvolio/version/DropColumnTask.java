/*
 * Upgrade step that drops one column, given as table.column, with an ALTER TABLE statement.
 * Depending on its flag it logs or rethrows failures of that statement.
 */
package com.jalvolio.version;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;

public class DropColumnTask implements UpgradeTask {

    private static final Logger s_log = Logger.getLogger(DropColumnTask.class.getName());

    private String _columnSpec;
    /**
     * Every constructor overwrites this initial value.
     */
    private boolean _ignoreErrors = true;

    /**
     * Constructor
     * @param columnSpec table.column, e.g. adf_user_entity.creation_date
     */
    public DropColumnTask(String columnSpec) {
        this(columnSpec, true);
    }

    /**
     * Constructor
     * @param columnSpec table.column, e.g. adf_user_entity.creation_date
     */
    public DropColumnTask(String columnSpec, boolean ignoreErrors) {
        _columnSpec = columnSpec;
        _ignoreErrors = ignoreErrors;
    }

    public String getDescription() {
        return "Drop column " + _columnSpec;
    }

    public void doTask() throws TaskException {
        // Splits at the first dot, so "adf_user_entity.creation_date" gives table adf_user_entity
        // and column creation_date. A spec without a dot throws an unchecked exception regardless
        // of the ignore flag.
        int index = _columnSpec.indexOf(".");
        if (index == -1) {
            throw new RMRuntimeException(_columnSpec
                  + " is not a valid column specification (should be table.column)");
        }
        String tableName = _columnSpec.substring(0, index);
        String columnName = _columnSpec.substring(index + 1);
        try {
			JDBCUtil.executeUpdate("ALTER TABLE " + tableName + " DROP COLUMN " + columnName);
        }
        catch (Throwable t) {
           // Ignored errors are still logged by message.
           if (_ignoreErrors) {
                s_log.error(t.getMessage());
            }else{
                throw new TaskException(t);
            }
        }
    }
}

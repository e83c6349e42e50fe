package com.jalvolio.version;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.log.Logger;
import com.jalvolio.util.JDBCUtil;

/**
 * An upgrade task that drops columns.  Supports the notion of <i>ignoreErrors</i>
 * that assumes that the failure of the delete implies that the action was already
 * performed for 'return' upgrade.  If this is not the case, then the this
 * parameter should be set to <code>false</code>, in order to catch errors that
 * would result from not dropping the column.
 */
public class DropColumnTask implements UpgradeTask   {
    private static final Logger s_log = Logger.getLogger(DropColumnTask.class.getName());
    
    private String _columnSpec;
    /**
     * Defaults to true, so a failed drop is taken to mean the column is already gone.
     */
    private boolean _ignoreErrors = true;
    
    /**
     * Creates an instance with the specified column. <i>ignoreErrors</i> will
     * be set to <code>true</code>.
     * @param columnSpec The column specification (TABLE.COLUMN).
     */
    public DropColumnTask(String columnSpec)    {
        this(columnSpec, true);
    }
    
    /**
     * Creates an instance with the specified column.
     * @param columnSpec The column specification (TABLE.COLUMN).
     * @param ignoreErrors If <code>true</code>, errors are ignored.  If
     * <code>false</code>, errors will result in a {@link TaskException};
     */
    public DropColumnTask(String columnSpec, boolean ignoreErrors) {
        _columnSpec = columnSpec;
        _ignoreErrors = ignoreErrors;
    }
    
    // Inherit description.
    public String getDescription()  {
        return "Drop column "+_columnSpec;
    }
    
    // Implements UpgradeTask#doTask.
    public void doTask() throws TaskException {
        // Only the first dot splits the spec, so "A.B.C" drops column "B.C" from table "A".
        int index = _columnSpec.indexOf(".");
        // A spec with no dot is a coding error, so it throws an unchecked exception instead of a
        // TaskException, even when ignoreErrors is true.
        if (index == -1)   {
            throw new RMRuntimeException(_columnSpec+
                " is not a valid column specification (should be table.column)");
        }
        String tableName = _columnSpec.substring(0, index);
        String columnName = _columnSpec.substring(index+1);
        
        // Any Throwable from the drop is caught, not just SQL errors, so with ignoreErrors a
        // failure of any kind only logs its message.
        try {
            JDBCUtil.executeUpdate(
                    "ALTER TABLE "+tableName+" DROP COLUMN "+columnName
            );
        } catch (Throwable t)   {
            // With ignoreErrors false the original cause is wrapped so the handler can stop the
            // upgrade.
            if (!_ignoreErrors) {
                throw new TaskException(t);
            } else {    // ignore; but log it
                s_log.error(t.getMessage());
            }
        }
    }
}

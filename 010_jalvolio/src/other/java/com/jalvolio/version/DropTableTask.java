/*
 * Upgrade step that drops a table and then tries to drop a sequence named after it.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.util.JDBCUtil;

public class DropTableTask implements UpgradeTask {

    private String _tableName;
    private boolean _ignoreIfNotPresent = false;

    /**
     * Constructor
     */
    public DropTableTask(String tableName) {
        // Defaults to ignoring failures of the table drop.
        this(tableName, true);
    }

    /**
     * Constructor
     */
    public DropTableTask(String tableName, boolean ignoreIfNotPresent) {
        _tableName = tableName;
        _ignoreIfNotPresent = ignoreIfNotPresent;
    }

    public String getDescription() {
        return "Drop table " + _tableName;
    }

    public void doTask() throws TaskException {
        try {
            JDBCUtil.executeUpdate("DROP TABLE " + _tableName);
        }
        catch (Throwable t) {
            if (!_ignoreIfNotPresent) {
                throw new TaskException(t);
            }
        }
                
        // Always attempted, even if the table drop failed; for example, table adf_foo gives
        // sequence adf_foo_SEQ. Any failure here is ignored.
        try{
            (new SQLTask("DROP SEQUENCE " + _tableName + "_SEQ","Drop Sequence")).doTask();
        }catch( TaskException te){
           //ignore
        }

    }
}

package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.util.JDBCUtil;

/**
 * Reorganizes a table.
 */
public class ReorgTableTask implements UpgradeTask  {
    private String _table;
    
    /**
     * Creates and instance that performs a <i>reorg</i> of the specified table
     * @param table The name of the table to reorganize.
     */
    public ReorgTableTask(String table)    {
        // Upper-cased once here, so the description and the reorg call both see the same name.
        _table = table.toUpperCase();
    }
    
    // Implements UpgradeTask#getDescription.
    public String getDescription()  {
        return "REORG TABLE "+_table;
    }
    
    // Implements UpgradeTask#doTask
    public void doTask() throws TaskException   {
        JDBCUtil.executeReorgTable(_table);
    }
}

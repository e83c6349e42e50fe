/*
 * Copies configured property rows without blob data into the backup table for one version. The
 * base mover runs the source select and then fills each insert parameter through copyData. Columns
 * 1 to 7 are copied from the source row, column 8 receives the version id, and column 9 gets a new
 * backup-table sequence value.
 */
package com.jalvolio.version;

import com.jalvolio.jdbc.BulkDataMover;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.model.metadata.AdfConfiguredPropertyBackup;
import com.jalvolio.security.GroupManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Bulk data mover used to backup configured properties
 */
class ConfiguredPropertyBulkDataMover extends BulkDataMover {

    private long _versionId;

    private String _sequenceName;

    /**
     * A value of 0, the default left by the one-argument constructor, selects all groups in the
     * manager's id string.
     */
    private long _groupId;

    /**
     * Constructor
     */
    ConfiguredPropertyBulkDataMover(long versionId) {
        super();
        _versionId = versionId;
        _sequenceName = AdfConfiguredPropertyBackup.DEFINITION.getSequenceGeneratorValue();
    }

    /**
     * Constructor
     */
    ConfiguredPropertyBulkDataMover(long versionId, long groupId) {
        this(versionId);
        _groupId = groupId;
    }

    /**
     * Get the select statement to execute on source
     */
    @Override
    protected String getSourceSelect() {
        // For example, group id 5 gives "... where group_id = 5 and adf_configured_property_data
        // is null", while 0 uses the in clause over all groups.
        String groupIds = GroupManager.getInstance().getGroupIdString();
        StringBuffer sb = new StringBuffer();
        sb.append("select action, base_value, component_type, current_value, group_id, prop_name, ref ");
        sb.append("from adf_configured_property where group_id ");
        
        if( _groupId == 0 ){
            sb.append("in (" + groupIds + ")");
        }else{
            sb.append("= " + _groupId);
        }    
            
        sb.append(" and adf_configured_property_data is null");
        return sb.toString();
    }

    /**
     * Get the insert statement to execute on target
     */
    @Override
    protected String getTargetInsert() {
        return "insert into adf_configured_property_bak (action, base_value"
             + ", component_type, current_value, group_id, prop_name, ref, configuration_version_id"
             + ", configured_property_id) values (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Copy one column of data from a ResultSet to a PreparedStatement
     */
    @Override
    protected void copyData(ResultSet rs, PreparedStatement prepStmt, int colIndex)
        throws SQLException {

        // Parameter positions must line up with getTargetInsert and with the seven selected
        // columns.
        switch (colIndex) {
            case 8: {
                prepStmt.setLong(8, _versionId);
                break;
            }

            case 9: {
                prepStmt.setLong(9, SequenceManager.getInstance().getNextSequence(_sequenceName));
                break;
            }

            default: {
                super.copyData(rs, prepStmt, colIndex);
                break;
            }
        }
    }

    /**
     * Number of columns to copy
     */
    protected int getInsertColumnCount() {
        // Must match the nine placeholders in getTargetInsert.
        return 9;
    }
}

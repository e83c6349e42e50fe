package com.jalvolio.version;

import com.jalvolio.jdbc.BulkDataMover;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.model.metadata.AdfConfiguredPropertyBackup;
import com.jalvolio.security.GroupManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Bulk data mover to get data out of the adf_configured_property table and into 
 * the adf_configured_property_bak table.
 *
 */
class ConfiguredPropertyBulkDataMover extends BulkDataMover {

	private long _versionId;
	private String _sequenceName;
	private long _groupId;
	
	ConfiguredPropertyBulkDataMover(long versionId) {
		_versionId = versionId;
		_sequenceName = AdfConfiguredPropertyBackup.DEFINITION.getSequenceGeneratorValue();
	}
	
	ConfiguredPropertyBulkDataMover(long versionId, long groupId){
		this(versionId);
		_groupId = groupId;
	}
	
	@Override
	protected String getSourceSelect() {
		// The group list is only used when _groupId is 0, meaning all groups.
		String groupIds = GroupManager.getInstance().getGroupIdString();
		// properties with blobs are copied separately
		StringBuffer sb = new StringBuffer();
		sb.append("select action, base_value, component_type, current_value, group_id, prop_name, ref ");
		sb.append("from adf_configured_property where group_id ");
		if(_groupId == 0){
			// If GroupManager returns an empty string this becomes "in ()".
			sb.append("in (" + groupIds + ")"); 
		}else{
			sb.append("= " + _groupId );
		}
		// Rows with blob data are left out; BackupManager copies those one at a time.
		sb.append(" and adf_configured_property_data is null");
		return sb.toString();
	}

	@Override
	protected String getTargetInsert() {
		return (
			"insert into adf_configured_property_bak " +
			"(" +
			"action, base_value, component_type, current_value, group_id, prop_name, ref, " +
			"configuration_version_id, configured_property_id" +
			") " +
			"values " +
			"(?, ?, ?, ?, ?, ?, ?, ?, ?)");
	}
	
	protected void copyData(ResultSet rs, PreparedStatement prepStmt, int colIndex) throws SQLException {
		switch (colIndex) {
		
		// backup specific value
		case 8: prepStmt.setLong(8, _versionId); break;
		// generate value of sequence
		case 9: prepStmt.setLong(9, SequenceManager.getInstance().getNextSequence(_sequenceName)); break;
		// default behaviour for all other values
		default: super.copyData(rs, prepStmt, colIndex); break;
		}
	}

	/**
	 * Nine insert values, of which the last two are calculated and not copied
	 */
	@Override
	protected int getInsertColumnCount() {
		// This must match the nine placeholders in getTargetInsert.
		return 9;
	}
}

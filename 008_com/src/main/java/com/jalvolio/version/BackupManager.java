package com.jalvolio.version;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.BulkDataMover;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfConfiguredPropertyBackup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

/**
 * Manages backups of adf configuration data.
 * 
 */
public class BackupManager {
	
	private static final BackupManager s_instance = new BackupManager();
	
	private BackupManager() {}
	
	public static BackupManager getInstance() {
		return s_instance;
	}
	
	
	/**
	 * All versions ordered by id descending.
	 * 
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public List<AdfConfigurationVersion> getVersions() {
		return AdfConfigurationVersion.select().orderBy(AdfConfigurationVersion.ID, SortDirection.DESCENDING).execute();
	}
	
	public void backup() throws PersistenceException {
		backup(null);
	}
	
	public void backup(String comments) throws PersistenceException {
		// A group id of 0 means all groups known to GroupManager.
		backup(comments, 0);
	}
	
	/**
	 * Creates a new configuration version and copies the configured properties into it.
	 * 
	 * @throws PersistenceException 
	 */
    @Transactional(rollbackFor={Throwable.class})
	public void backup(String comments, long groupId) throws PersistenceException {
		AdfConfigurationVersion version = AdfConfigurationVersion.DEFINITION.newInstance();
        
		version.setComments(comments);
		// The version is saved first so it has an id for the backup rows to reference.
		version.saveOrUpdate();
		
		// cache its id for later faster access
		long versionId = version.getId();
		
		// very fast
		copyPropertiesWithoutBlobs(versionId, groupId);
        
		// very slow
		copyPropertiesWithBlobs(version, groupId);
	}
	
	/**
	 * 
	 * @param version
	 * @throws PersistenceException
	 */
	public void restore(AdfConfigurationVersion version) throws PersistenceException {
		// TODO support restoring only a particular group id too
		if (version.getGroupId() != null) {
			// Only versions that cover every group can be restored.
			throw new UnsupportedOperationException();
		}
		
		List<Long> referencedGroupIds = version.getReferencedGroupIds();
		List<Long> existingGroupIds = getExistingGroupIds();
		
		List<Long> groupIdsNotFound = new ArrayList<Long>();
		for (Long referencedGroupId : referencedGroupIds) {
			if (!existingGroupIds.contains(referencedGroupId)) {
				groupIdsNotFound.add(referencedGroupId);
			}
		}
		
		// The restore stops before deleting anything if any group in the backup no longer exists
		// as an active group.
		if (!groupIdsNotFound.isEmpty()) {
			throw new PersistenceException(
					MessageAdministration.CONFIGURATION_VERSION_REFERENCES_GROUP_IDS_WHICH_DO_NOT_EXIST_ANYMORE.args(groupIdsNotFound));
		}
		
		long versionId = version.getId();
		
		// very fast
		restorePropertiesWithoutBlobs(versionId);

		// force the changes made through the raw connection to take effect
		PersistenceService.closeInstance();
		
		// very slow
		restorePropertiesWithBlobs(versionId);
		
		// rebuild all caches since the data was modified through a back door		
		GroupManager.getInstance().reload(true, true, true, false, false, false);
	}
	
    @Transactional(rollbackFor={Throwable.class})
	private static void restorePropertiesWithoutBlobs(long versionId) throws PersistenceException {
		
		Statement stmt = null;
		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		String sequenceName = AdfConfiguredProperty.DEFINITION.getSequenceGeneratorValue();
		
		Timestamp now = new Timestamp(System.currentTimeMillis());
		String createdBy = Application.getInstance().getUserId();
		
		try {
			Connection con = PersistenceService.getInstance().getConnection();
			
			// first delete all properties of the groups that are in the version
			// it's ok to delete all properties for these groups since these properties were
			// not part of the overall ADF configuration for that group at the time the backup took place
			String groupIds = getGroupIds(versionId); 
			// If the version has no backup rows, groupIds is empty and this builds "in ()".
			JDBCUtil.executeUpdate("delete from " +
				                   "adf_configured_property" +
				                   " where " +
				                   "group_id" +
				                   " in (" +
				                   groupIds +
				                   ")", con);
			
			// out of performance restraints restore only those properties that did not have blobs stored
			try {
				
				stmt = con.createStatement();
				
				rs = stmt.executeQuery("select " +
				         "action, base_value, component_type, current_value, group_id, prop_name, ref " +
					     "from " +
					     "adf_configured_property_bak " +
					     "where " +
					     "configuration_version_id = '" + versionId + "' " +
					     "and " +
					     "adf_configured_property_data is null");
				
				prepStmt = con.prepareStatement(
					"insert into adf_configured_property (action, base_value, component_type, current_value, group_id, prop_name, ref, creation_date, created_by, configured_property_id) " +
					"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
				
				int batchCount = 0;
				while (rs.next()) {
					prepStmt.setString(1, rs.getString(1));
					prepStmt.setString(2, rs.getString(2));
					prepStmt.setString(3, rs.getString(3));
					prepStmt.setString(4, rs.getString(4));
					// The group id is copied as a primitive long, so a null group id becomes 0.
					prepStmt.setLong(5, rs.getLong(5));
					prepStmt.setString(6, rs.getString(6));
					prepStmt.setString(7, rs.getString(7));
					
					// set default audit values (irrelevant since not part of backup)
					prepStmt.setTimestamp(8, now);
					prepStmt.setString(9, createdBy);
					
					// use sequence for pk
					prepStmt.setLong(10, SequenceManager.getInstance().getNextSequence(sequenceName));
					
					prepStmt.addBatch();
					// The batch is sent after rows 101, 201 and so on; the final executeBatch
					// sends what is left.
					if (batchCount > 0 && batchCount % 100 == 0) {
				        prepStmt.executeBatch();
				    }
					batchCount++;
				}
				prepStmt.executeBatch();
				
			} catch (SQLException e) {
				throw new PersistenceException(e);
			} finally {
				if (rs != null) {
					try { rs.close(); } catch (SQLException e) {}
				}
				if (prepStmt != null) {
					try { prepStmt.close(); } catch (SQLException e) {}
				}
				if (stmt != null) {
					try { stmt.close(); } catch (SQLException e) {}
				}
			}
			
		} catch (SQLException e) {
			throw new PersistenceException(e);
		}
	}
	
	private static String getGroupIds(long versionId) {
		// Builds a comma-separated list such as "3, 7, 12" for use in an SQL in-clause.
		StringBuffer groupIds = new StringBuffer();
		
		com.jalvolio.jdbc.ResultSet rs = JDBCUtil.executeQuery(
				"select distinct " +
				"group_id" + " " +
				"from " +
				"adf_configured_property_bak" + " " + 
				"where " +
				"configuration_version_id" + " = " + versionId );
		
		int numRows = rs.getRowCount();
		
		for (int i = 0; i < numRows; i++) {
			if (groupIds.length() > 0) {
				groupIds.append(", ");
			}
			groupIds.append(rs.getRow(i).getLong(0));
		}
		
		return groupIds.toString();
	}
	
	
    @Transactional(rollbackFor={Throwable.class})
	private static void restorePropertiesWithBlobs(long versionId) throws PersistenceException {
		ObjectQuery query = AdfConfiguredPropertyBackup.select()
				.where(AdfConfiguredPropertyBackup.version().id().isEqualTo(versionId)
			    .and(AdfConfiguredPropertyBackup.DATA.isNotNull()));
		
        @SuppressWarnings("unchecked")
		ObjectList<AdfConfiguredPropertyBackup> list = query.execute();
        for (AdfConfiguredPropertyBackup backup : list) {
        	AdfConfiguredProperty configured = new AdfConfiguredProperty(backup);
        	configured.saveOrUpdate();
        }
	}
	
	private static List<Long> getExistingGroupIds() {
		List<Long> existingGroupIds = new ArrayList<Long>();
		// Only groups whose record_state is 0 count as existing.
		com.jalvolio.jdbc.ResultSet temp = JDBCUtil.executeQuery("select distinct group_id from adf_group where record_state = 0");
		
		int numRows = temp.getRowCount();
		
		for (int i = 0; i < numRows; i++) {
			existingGroupIds.add(temp.getRow(i).getLong(0));
		}
		
		return existingGroupIds;
	}
	
	/**
	 * Copies all properties to the backup table except for the ones that have blobs attached.
	 * 
	 * @param versionId
	 * @param groupId 
	 * @throws PersistenceException
	 */
	private static void copyPropertiesWithoutBlobs(long versionId, long groupId) throws PersistenceException {
		BulkDataMover bulkDataMover = new ConfiguredPropertyBulkDataMover(versionId, groupId);
		bulkDataMover.execute();		
	}
	
	/**
     * Copy all properties that contain blobs to the backup table. If groupId is passed in
     * then only properties for this group id will get backed up.
	 * 
	 * @param version
	 * @throws PersistenceException
	 */
    @Transactional(rollbackFor={Throwable.class})
	private static void copyPropertiesWithBlobs(AdfConfigurationVersion version, long groupId) throws PersistenceException {
		
		// only copy the properties that reference groups which exist at the moment
		List<Long> groupIdList = GroupManager.getInstance().getGroupIdList();
		
		ObjectQuery query = null;

		Expression expression = null;

		if (groupId == 0) {
			// With groupId 0 the copy covers every group GroupManager lists, matching the bulk
			// copy of non-blob rows.
			expression = AdfConfiguredProperty.group().id().isContainedIn(groupIdList);
		} else {
			expression = AdfConfiguredProperty.group().id().isEqualTo(groupId);
		}
		
		query = AdfConfiguredProperty.select().where(
				expression
				.and(AdfConfiguredPropertyBackup.DATA.isNotNull()));
		
        @SuppressWarnings("unchecked")
		ObjectList<AdfConfiguredProperty> list = query.execute();
        for (AdfConfiguredProperty configured : list) {
        	AdfConfiguredPropertyBackup backup = new AdfConfiguredPropertyBackup(configured);
        	backup.setVersion(version);
        	backup.saveOrUpdate();        	
        }
	}
	
}

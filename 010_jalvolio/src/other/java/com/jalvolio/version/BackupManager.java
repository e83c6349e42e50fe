/*
 * Copies configured properties into backup tables under a new configuration version, and restores
 * them later. During backup each copied row is tagged with the version: rows without blob data go
 * through a JDBC bulk mover, and rows with data go through persistence objects. Restore first
 * checks that every group the version references still exists. It then deletes and re-inserts the
 * plain rows over JDBC, closes the persistence service instance, restores the data rows through
 * objects, and reloads groups. Callers reach the single shared instance through getInstance.
 */
package com.jalvolio.version;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.BulkDataMover;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfConfiguredPropertyBackup;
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

public class BackupManager {

    /**
     * Eagerly created shared instance returned by getInstance.
     */
    private static final BackupManager s_instance = new BackupManager();

    /** Hidden constructor
     */
    private BackupManager() {
    }

    public static BackupManager getInstance() {
        return s_instance;
    }

    /**
     * Get the list of versions.
     */
    public List<AdfConfigurationVersion> getVersions() {
        // Newest first: ordered by descending id.
        return AdfConfigurationVersion.select()
            .orderBy(AdfConfigurationVersion.ID, SortDirection.DESCENDING)
            .execute();
    }

    /**
     * Backup ADF configuration. This is equivalent to {@link #backup(String)} with null
     * comments.
     */
    public void backup() throws PersistenceException {
        this.backup(null);
    }

    /**
     * Backup ADF configuration.
     */
    public void backup(String comments) throws PersistenceException {
        // A group id of 0 means all groups.
        this.backup(comments, 0L);
    }

    /**
     * Backup ADF configuration
     * @param groupId - if 0 backup all groups, otherwise backup just group with
     *                  the given id
     */
    public void backup(String comments, long groupId)
        throws PersistenceException {
    
        // The version row is created and committed before its id is read, so both copy steps can
        // tag backup rows with it.
        AdfConfigurationVersion version =
                (AdfConfigurationVersion) AdfConfigurationVersion.DEFINITION.newInstance();
        
        version.setComments(comments);
        version.commit();

        long versionId = version.getId();
        // Plain rows are copied by numeric id through the bulk mover, while rows with data need
        // the version object itself set on each backup.
        copyPropertiesWithoutBlobs(versionId, groupId);
        copyPropertiesWithBlobs(version, groupId);
    }

    /**
     * Restore the ADF configuration to the given version
     */
    public void restore(AdfConfigurationVersion version) throws PersistenceException {
        
        // Versions that carry a group id are rejected, so only versions without one can be
        // restored here.
        if (version.getGroupId() != null) {
            throw new UnsupportedOperationException();
        }

        // Collects every referenced group missing from the active groups. For example, references
        // 3 and 7 with only 3 active gives [7], so the restore fails before anything is deleted.
        List<Long> referencedGroupIds = version.getReferencedGroupIds();
        List<Long> existingGroupIds = getExistingGroupIds();
        List<Long> groupIdsNotFound = new ArrayList<Long>();

        for (Long referencedGroupId : referencedGroupIds) {
            if (!existingGroupIds.contains(referencedGroupId)) {
                groupIdsNotFound.add(referencedGroupId);
            }
        }

        if (!groupIdsNotFound.isEmpty()) {
            throw new PersistenceException(
                MessageAdministration.CONFIGURATION_VERSION_REFERENCES_GROUP_IDS_WHICH_DO_NOT_EXIST_ANYMORE
                                     .args(groupIdsNotFound));
        }
        
        long versionId = version.getId();
        // Order matters: plain rows are replaced over the raw connection and committed, then the
        // persistence service instance is closed before the object-based restore obtains one
        // through getInstance, and the group manager reloads last.
        restorePropertiesWithoutBlobs(versionId);
        PersistenceService.closeInstance();
        restorePropertiesWithBlobs(versionId);
        GroupManager.getInstance().reload(true, true, true, false, false, false);
    }

    /**
     * Replaces the configured properties of the backed up groups with the
     * backed up rows that carry no blob data, inserting them in batches.
     */
    private static void restorePropertiesWithoutBlobs(long versionId)
        throws PersistenceException {

        Connection con = PersistenceService.getInstance().getConnection();
        Statement stmt = null;
        PreparedStatement prepStmt = null;
        ResultSet rs = null;
        // Each restored row gets a fresh key from the live table's sequence rather than reusing a
        // backed-up key.
        String sequenceName = AdfConfiguredProperty.DEFINITION
                              .getSequenceGeneratorValue();

        // All restored rows share one creation timestamp and have the current application user as
        // creator.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        String createdBy = Application.getInstance().getUserId();

        try {
            // Only groups present in the backup are cleared, so groups the version never captured
            // keep their current properties.
            String groupIds = getGroupIds(versionId);
            JDBCUtil.executeUpdate("delete from adf_configured_property where group_id in ("
                                   + groupIds + ")", con);

            try {
                stmt = con.createStatement();
                rs = stmt.executeQuery(
                     "select action, base_value, component_type, current_value"
                     + ", group_id, prop_name, ref from adf_configured_property_bak"
                     + " where configuration_version_id = '" + versionId
                     + "' and adf_configured_property_data is null");

                prepStmt = con.prepareStatement(
                    "insert into adf_configured_property (action, base_value"
                    + ", component_type, current_value, group_id, prop_name, ref"
                    + ", creation_date, created_by, configured_property_id)"
                    + " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");

                int batchCount = 0;

                // Values are copied by position: select columns 1 to 7 map to insert parameters 1
                // to 7 in the same order.
                while (rs.next()) {
                    prepStmt.setString(1, rs.getString(1));
                    prepStmt.setString(2, rs.getString(2));
                    prepStmt.setString(3, rs.getString(3));
                    prepStmt.setString(4, rs.getString(4));
                    prepStmt.setLong(5, rs.getLong(5));
                    prepStmt.setString(6, rs.getString(6));
                    prepStmt.setString(7, rs.getString(7));
                    prepStmt.setTimestamp(8, now);
                    prepStmt.setString(9, createdBy);
                    prepStmt.setLong(10, SequenceManager.getInstance()
                                         .getNextSequence(sequenceName));
                    prepStmt.addBatch();
                    
                    // The first flush happens once 101 rows are batched (batchCount 100), then
                    // after every further 100 rows, and the executeBatch after the loop sends the
                    // remainder. For example, 250 rows go out as batches of 101, 100 and 49.
                    if ((batchCount > 0) && ((batchCount % 100) == 0)) {
                        prepStmt.executeBatch();
                    }

                    batchCount++;
                }

                prepStmt.executeBatch();
                // Committed only after the final batch is sent.
                con.commit();
            }
            catch (SQLException e) {
                throw new PersistenceException(e);
            }
            finally {
                // Each resource is closed on its own and close failures are ignored, so one
                // failure does not keep the others open.
                if(null != rs) {
                    try {
                        rs.close();
                    }
                    catch (SQLException se) {
                        /* ignore */
                    }
                }

                if (null != prepStmt) {
                    try {
                        prepStmt.close();
                    }
                    catch (SQLException se) {
                        /* ignore */
                    }
                }

                if (null != stmt) {
                    try {
                        stmt.close();
                    }
                    catch (SQLException se) {
                        /* ignore */
                    }
                }
            }
        }
        catch (SQLException e) {
            throw new PersistenceException(e);
        }
    }

    /**
     * Builds a comma-separated list of the distinct group ids in the version's backup rows for use
     * inside an SQL in clause; for example, groups 3 and 7 give "3, 7".
     */
    private static String getGroupIds(long versionId) {
        StringBuffer groupIds = new StringBuffer();

        com.jalvolio.jdbc.ResultSet rs = JDBCUtil.executeQuery(
            "select distinct group_id from adf_configured_property_bak where"
            + " configuration_version_id = " + versionId);

        int numRows = rs.getRowCount();

        for (int i = 0; i < numRows; i++) {
            if (groupIds.length() > 0) {
                groupIds.append(", ");
            }

            groupIds.append(rs.getRow(i).getLong(0));
        }

        return groupIds.toString();
    } 

    /**
     * Converts each backup row that carries data into a configured property object and saves it;
     * one commit follows the loop.
     */
    private static void restorePropertiesWithBlobs(long versionId)
        throws PersistenceException {

        ObjectQuery<AdfConfiguredPropertyBackup> query =
            AdfConfiguredPropertyBackup.select().where(
            AdfConfiguredPropertyBackup.version().id().isEqualTo(versionId).and(
            AdfConfiguredPropertyBackup.DATA.isNotNull()));

        PersistenceService ps = PersistenceService.getInstance();

        for (AdfConfiguredPropertyBackup backup : query.execute()) {
            AdfConfiguredProperty configured = new AdfConfiguredProperty(backup);
            ps.saveOrUpdate(configured);
        }

        ps.commit();
    }

    /**
     * Lists the group ids of adf_group rows whose record_state is 0; restore compares referenced
     * groups against this list.
     */
    private static List<Long> getExistingGroupIds() {
        List<Long> existingGroupIds = new ArrayList<Long>();

        com.jalvolio.jdbc.ResultSet temp = JDBCUtil.executeQuery(
            "select distinct group_id from adf_group where record_state = 0");

        int numRows = temp.getRowCount();

        for (int i = 0; i < numRows; i++) {
            existingGroupIds.add(temp.getRow(i).getLong(0));
        }

        return existingGroupIds;
    }

    private static void copyPropertiesWithoutBlobs(long versionId, long groupId)
        throws PersistenceException {

        BulkDataMover bulkDataMover = new ConfiguredPropertyBulkDataMover(versionId, groupId);
        bulkDataMover.execute();
    }

    @SuppressWarnings("unchecked")
    private static void copyPropertiesWithBlobs(
        AdfConfigurationVersion version, long groupId) throws PersistenceException {

        // With groupId 0 the copy covers every group in the manager's id list, otherwise only the
        // given group. Only rows with data are taken here, because the bulk mover handles the
        // rest.
        List<Long> groupIdList = GroupManager.getInstance().getGroupIdList();

        ObjectQuery<AdfConfiguredProperty> query = null;
 
        Expression expression = null;
        
        if( groupId == 0 ){
            expression = AdfConfiguredProperty.group().id().isContainedIn(groupIdList);
        }else{
            expression = AdfConfiguredProperty.group().id().isEqualTo(groupId);
        }

        query = AdfConfiguredProperty.select().where(
            expression.and(AdfConfiguredPropertyBackup.DATA.isNotNull()));

        PersistenceService ps = PersistenceService.getInstance();

        // Each backup object is linked to the version object before saving, and all saves share
        // one commit.
        for (AdfConfiguredProperty configured : query.execute()) {
            AdfConfiguredPropertyBackup backup = new AdfConfiguredPropertyBackup(configured);
            backup.setVersion(version);  
            ps.saveOrUpdate(backup);
        }

        ps.commit();
    }
}

/*
 * Creates the first rows an empty database needs: the application record, two root group trees, a
 * hierarchy over each tree, two application accounts with their customer accounts, and one
 * application group per account. synchronize does all of this only when no ADF_APPLICATION row
 * with the application's name exists, so a later run inserts nothing. Each id is drawn from
 * SequenceManager before its insert, and later statements reuse those ids as foreign keys, so the
 * statements must keep the order shown. createAccount builds a single account and returns its
 * formatted id.
 */
package com.jalvolio.version.install.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

public class PrimordialData {
    private PrimordialData() {
    }
    public static void synchronize() throws RMException {
        // The dialect's current-date expression is concatenated unquoted into each statement, so
        // the database itself supplies every timestamp.
        String sysdate = DatabaseDialect.getDialect().getSysdate();

        // See if we need to run at all
        String sql = "SELECT APPLICATION_ID FROM ADF_APPLICATION WHERE NAME = '" + Application.NAME + "'";
        ResultSet adfAppResult = JDBCUtil.executeQuery(sql);
        // A row count of zero means the application is missing; any existing row skips the whole
        // block, which keeps reruns from duplicating the seed rows.
        if (adfAppResult.getRowCount() <= 0) {
            // Create a new APPLICATION.
            long appId = SequenceManager.getInstance().getNextSequence("ADF_APPLICATION_SEQ");
            sql = "INSERT INTO ADF_APPLICATION (APPLICATION_ID, NAME, CREATION_DATE) "
                + "VALUES (" + appId + " , '" + Application.NAME + "', " + sysdate + ")";
            JDBCUtil.executeInsert(sql);

            // Create a new ROLES GROUP
            long rolesRootId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
            sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE) "
                + "VALUES (" + rolesRootId + ", 'Root', 'Roles.Root', 0, " + sysdate + ")";
            JDBCUtil.executeInsert(sql);
            // Create a new DEFAULT GROUP
            long groupsRootId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
            sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE) "
                + "VALUES (" + groupsRootId + ", 'Root', 'Default.Root', 0, " + sysdate + ")";
            JDBCUtil.executeInsert(sql);
            // Each Default child points at its root through PARENT_GROUP_ID, so the roots have to
            // be inserted first.
            long defaultRoleId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
            sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE, PARENT_GROUP_ID) "
                + "VALUES (" + defaultRoleId + ", 'Default', 'Roles.Root.Default', 0, " + sysdate
                + "," + rolesRootId + ")";
            JDBCUtil.executeInsert(sql);
            // defaultGroupId is kept for the final UPDATE, which links this group to an
            // application group.
            long defaultGroupId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
            sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE, PARENT_GROUP_ID) "
                + "VALUES (" + defaultGroupId + ", 'Default', 'Default.Root.Default', 0, " 
                + sysdate + ", " + groupsRootId + ")";
            JDBCUtil.executeInsert(sql);

            // The Default hierarchy is rooted at groupsRootId and the Roles hierarchy below at
            // rolesRootId; both belong to appId and set MULTI_MEMBERSHIP_ALLOWED to 1.
            long groupHierarchyId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_HIERARCHY_SEQ");
            sql = "INSERT INTO ADF_GROUP_HIERARCHY("
                + "GROUP_HIERARCHY_ID, APPLICATION_ID, CREATION_DATE, MODIFICATION_DATE, "
                + "MULTI_MEMBERSHIP_ALLOWED, NAME, REF, ROOT_GROUP_ID) VALUES ("
                + groupHierarchyId + ", " + appId + ", " + sysdate + ", " + sysdate
                + ", 1, 'Default', 'Default', " + groupsRootId + ")";
            JDBCUtil.executeInsert(sql);
            long rolesHierarchyId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_HIERARCHY_SEQ");
            sql = "INSERT INTO ADF_GROUP_HIERARCHY("
                + "GROUP_HIERARCHY_ID, APPLICATION_ID, CREATION_DATE, MODIFICATION_DATE, "
                + "MULTI_MEMBERSHIP_ALLOWED, NAME, REF, ROOT_GROUP_ID) VALUES ("
                + rolesHierarchyId + ", " + appId + ", " + sysdate + ", " + sysdate
                + ", 1, 'Roles', 'Roles', " + rolesRootId + ")";
            JDBCUtil.executeInsert(sql);
            
            // Now create the APPLICATION ACCOUNT record
            String aaIdForSystem    = createAccount("System");
            String aaIdForMelnenix  = createAccount("Melnenix");
            // getNextFormattedSequence returns a String id, so AG_ID and AA_ID values are quoted
            // in the SQL, while the numeric ids are not.
            String agIdForDefault =
                    SequenceManager.getInstance().getNextFormattedSequence("AG", "APPLICATION_GROUP_SEQ");
            sql = "INSERT INTO APPLICATION_GROUP (AG_ID, AA_ID, GROUP_NAME, GROUP_SHORT_NAME, CREATION_DATE) "
                + "VALUES ('" + agIdForDefault + "', '" + aaIdForMelnenix+ "', 'Default', 'Default', " + sysdate + ")";
            JDBCUtil.executeInsert(sql);
            String agIdForSystem =
                SequenceManager.getInstance().getNextFormattedSequence("AG", "APPLICATION_GROUP_SEQ");
            sql = "INSERT INTO APPLICATION_GROUP (AG_ID, AA_ID, GROUP_NAME, GROUP_SHORT_NAME, CREATION_DATE) "
                + "VALUES ('" + agIdForSystem + "', '" + aaIdForSystem + "', 'System', 'System', " + sysdate + ")"; 
            JDBCUtil.executeInsert(sql);


            // Resolve the default group to the newly created group
            sql = "UPDATE ADF_GROUP SET AG_ID = '" + agIdForDefault + "' "
                + "where GROUP_ID = " + defaultGroupId;
            JDBCUtil.executeUpdate(sql);
        }
    }
    /**
     * Inserts an APPLICATION_ACCOUNT that uses the given name as both company name and short name,
     * gives it a CUSTOMER_ACCOUNT, and returns the AA id.
     */
    private static String createAccount(String name) {
        // Now create the APPLICATION ACCOUNT record
        String aaId = SequenceManager.getInstance().getNextFormattedSequence("AA", "APPLICATION_ACCOUNT_SEQ");
        // The date expression is fetched again here because the helper does not receive the
        // caller's value.
        String sysdate = DatabaseDialect.getDialect().getSysdate();
        
        // CUSTOMER_CAID is left unset here and filled in by the UPDATE below; ORDER_CLASS is fixed
        // at 1 for every seeded account.
        String sql = "INSERT INTO APPLICATION_ACCOUNT (AA_ID, COMPANY_NAME, CO_SHORT_NAME, ORDER_CLASS, CREATION_DATE) "
            + "VALUES ('" + aaId + "', '" + name + "', '" + name
            + "', 1, " + sysdate + ")";
        JDBCUtil.executeInsert(sql);
        
        
        // Resolve the AA_ID/CUSTOMER_CAID circular self-reference by making a blank CUSTOMER_ACCOUNT
        // with this record's AA ID, then setting the CUSTOMER_CAID to the new ID.
        long caId = SequenceManager.getInstance().getNextSequence("CUSTOMER_ACNT_SEQ");
        sql = "INSERT INTO CUSTOMER_ACCOUNT (CA_ID, AA_ID, COMPANY_NAME) "
            + "VALUES (" + caId + ", '" + aaId + "', '" + name + "')";
        JDBCUtil.executeInsert(sql);
        
        // Point the account at its new customer account
        sql = "UPDATE APPLICATION_ACCOUNT SET CUSTOMER_CAID = " + caId
            + " WHERE AA_ID = '" + aaId + "'";
        JDBCUtil.executeUpdate(sql);
        
        // The caller stores this id as the AA_ID of an application group.
        return aaId;
    }
}

/*
 * Tests version upgrades and seed data on the live test database. The first test saves a sourcing
 * home page reference, sets the recorded version back to 10.1.1.0.4, runs doUpgrade, and checks
 * how many handlers ran, the single VERSION row, and that the row is gone. A second doUpgrade must
 * run nothing more. The second test makes an account own one issue type, synchronizes twice, and
 * checks that the account then has five and that the ownerless row count is unchanged.
 */
package com.jalvolio.version;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.gateway.GatewaySeedData;
import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

/**
 * The gateway's upgrade handlers on a database at an older version: they run one after the other
 * from that version up to the program's, each doing its work and recording its version.
 */
public class GatewayUpgradeTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testHandlersRunInOrderFromAnOlderVersion() throws Exception {
        // This row is what the 10.1.1.0.4 to .0.5 handler removes; it is committed first so its
        // removal can be checked.
        Reference oldHomePage = Reference.DEFINITION.newInstance();
        oldHomePage.setCategory("sourcing_homepage");
        oldHomePage.setSubcategory("SimpleHomePage");
        oldHomePage.setText("Simple Home Page");
        oldHomePage.commit();

        VersionManager versions = VersionManager.getInstance();
        // Read before the version is lowered, so it holds the program's version for the later
        // comparison.
        Version latest = versions.getVersion();
        // the database as 10.1.1.0.4 left it
        VersionManager.updateVersion(Application.NAME, new Version(10, 1, 1, 0, 4));
        // The counter is cumulative for the instance, so only the difference from this point is
        // checked.
        int ranBefore = versions.getNumUpgradeHandlersRun();

        versions.doUpgrade();

        // 10.1.1.0.4 -> .0.5 -> .0.6, then 10.1.1.1.0 up to 10.1.1.7.0
        assertEquals(9, versions.getNumUpgradeHandlersRun() - ranBefore);
        ResultSet version = JDBCUtil.executeQuery(
                "SELECT MAJOR, MINOR, MAINTENANCE, PATCH_LEVEL, DEV_BUILD FROM VERSION WHERE SUBSYSTEM = ?", Application.NAME);
        // Exactly one row for the subsystem, so each handler's recording replaces the version
        // rather than adding a row.
        assertEquals(1, version.getRowCount());
        assertEquals(latest, new Version(version.getRow(0).getInt(0), version.getRow(0).getInt(1),
                version.getRow(0).getInt(2), version.getRow(0).getInt(3), version.getRow(0).getInt(4)));
        // 10.1.1.0.4 -> 10.1.1.0.5 drops the simple sourcing home page
        assertEquals(0, JDBCUtil.executeQuery("SELECT 1 FROM REFERENCE WHERE CATEGORY = ? AND SUBCATEGORY = ?",
                "sourcing_homepage", "SimpleHomePage").getRowCount());

        // at the latest version nothing more runs
        versions.doUpgrade();
        assertEquals(9, versions.getNumUpgradeHandlersRun() - ranBefore);
    }

    public void testReferenceSeedDataAddsMissingRowsToTheirOwner() throws Exception {
        ApplicationAccount account = AdminUser.getInstance().getUser().getDefaultApplicationAccount();
        // Run before and after the test, so it starts with no issue types for the account and
        // leaves none behind.
        String delete = "DELETE FROM REFERENCE WHERE CATEGORY = 'issue_type' AND OWNER_AID = ?";
        String select = "SELECT 1 FROM REFERENCE WHERE CATEGORY = 'issue_type' AND OWNER_AID ";
        JDBCUtil.executeUpdate(delete, account.getId());
        // an owner that has only one of the five issue types
        Reference schedule = Reference.DEFINITION.newInstance();
        schedule.setOwnerAccount(account);
        schedule.setCategory("issue_type");
        schedule.setSubcategory("Schedule");
        schedule.setText("Schedule");
        schedule.commit();
        try {
            GatewaySeedData.REFERENCE_ISSUE_TYPE.synchronize();
            PersistenceService.getInstance().commit();
            // Counted after the first run, so the second run is measured against a state
            // synchronize has already settled.
            int ownerless = JDBCUtil.executeQuery(select + "IS NULL").getRowCount();

            GatewaySeedData.REFERENCE_ISSUE_TYPE.synchronize();
            PersistenceService.getInstance().commit();

            assertEquals(5, JDBCUtil.executeQuery(select + "= ?", account.getId()).getRowCount());
            assertEquals(ownerless, JDBCUtil.executeQuery(select + "IS NULL").getRowCount());
        } finally {
            JDBCUtil.executeUpdate(delete, account.getId());
            PersistenceService.getInstance().commit();
        }
    }
}

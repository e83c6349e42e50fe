/*
 * Logs in and out on a desktop application installed as the Application singleton, restores the
 * shared application, then checks that the audit table's search counts every audit row and that
 * the last two rows by ID are the login and the logout.
 */
package com.jalvolio.app.admin.audit;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.PlatformApplication;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.audit.UserAuditEventLog;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.Application;

import java.util.List;

/**
 * The user audit event log (Administration › System › User Audit Event Log) lists a user's login
 * and logout of the desktop.
 */
public class UserAuditEventLogTest extends AbstractTest {

    /** The desktop of a browser: not headless, logged in as the login dialog does */
    private static class Desktop extends PlatformApplication {
        /**
         * Makes the inherited doLogin callable from the test.
         */
        void login(UserId userId) throws Exception {
            doLogin(userId);
        }
    }

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testLoginAndLogoutAreListed() throws Exception {
        Application shared = Application.getInstance();
        Desktop desktop = new Desktop();
        Application.clearInstance();
        Application.setInstance(desktop);
        try {
            UserId admin = AdminUser.getInstance().getUser().getUserId();
            // Uses the admin user's account id with user name and password "admin".
            desktop.login(new UserId(admin.getApplicationAccountId(), null, null, "admin", "admin"));
            desktop.doLogout();
        } finally {
            // Runs even if login or logout throws, putting the shared application and its
            // persistence service back for the queries below.
            Application.clearInstance();
            Application.setInstance(shared);
            PersistenceService.setInstance(shared.getPersistenceService());
        }
        UserAuditEventLogTable table = new UserAuditEventLogTable();
        // Searches with the table's first query.
        table.search(table.getQueries().iterator().next());
        List<UserAuditEventLog> events = UserAuditEventLog.select().orderBy(UserAuditEventLog.ID).execute();
        assertEquals(events.size(), table.getTotalRowCount());
        // Ordered by ID, so the login is second to last and the logout last.
        UserAuditEventLog login = events.get(events.size() - 2);
        assertEquals("admin", login.getUserName());
        assertEquals("USER_LOGIN", login.getEventType());
        assertEquals("USER_LOGOUT", events.get(events.size() - 1).getEventType());
    }
}

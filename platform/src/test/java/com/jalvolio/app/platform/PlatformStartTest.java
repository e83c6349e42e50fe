package com.jalvolio.app.platform;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.tx.TransactionCommitPhaseListener;
import com.jalvolio.or.tx.TransactionCommitPhaseListener.TransactionPhase;
import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.Version;
import com.jalvolio.version.VersionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.transaction.TransactionStatus;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.springframework.transaction.support.TransactionCallbackWithoutResult;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * The platform boots on the local MariaDB (AbstractTest: unit-test mode, StandAloneConnectionPool,
 * PlatformRegistry), installing the schema and seed data into an empty database, and the
 * administrator it creates can log in.
 */
public class PlatformStartTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * The install records the version, so the next start finds VERSION and takes the upgrade path.
     */
    public void testStartRecordsVersion() {
        ResultSet rs = JDBCUtil.executeQuery("SELECT MAJOR, MINOR, MAINTENANCE, DEV_BUILD FROM VERSION WHERE SUBSYSTEM = ?", Application.NAME);
        assertEquals(1, rs.getRowCount());
        Row row = rs.getRow(0);
        Version version = VersionManager.getInstance().getVersion();
        assertEquals(version.getMajor(), row.getInt(0));
        assertEquals(version.getMinor(), row.getInt(1));
        assertEquals(version.getMaintenance(), row.getInt(2));
        assertEquals(version.getDevBuild(), row.getInt(3));
    }

    public void testAdministratorLogsIn() throws Exception {
        ApplicationUser user = Application.getInstance().getAuthenticationProvider().authenticate(null, "admin", "admin");
        assertEquals(ApplicationUser.ADMIN_APPLICATION_USER, user.getUsername());
        assertTrue(user.getRoleRefs().contains("Roles.Root.System Administrator"));
    }

    public void testWrongPasswordIsRefused() throws Exception {
        try {
            Application.getInstance().getAuthenticationProvider().authenticate(null, "admin", "not-the-password");
            fail("A wrong password was accepted");
        } catch (InvalidLoginException e) {
            // refused
        } finally {
            // a refused login counts against the account's lock-out limit
            JDBCUtil.executeUpdate("UPDATE APPLICATION_USER SET LOGIN_FAILED_ATTEMPTS_COUNT = 0 WHERE USERNAME = ?", "admin");
        }
    }

    /**
     * A synchronization's afterCompletion sees the phase AFTER_COMPLETION; once the transaction is
     * over no phase is left on the thread.
     */
    public void testCommitPhaseEndsWithItsTransaction() throws InterruptedException {
        final List<Object> seen = new ArrayList<Object>();
        // a thread with no transaction open, as a request's, so the transaction commits here
        Thread requestThread = new Thread(() -> {
            PersistenceService.setInstance(new PersistenceService());
            try {
                new TransactionTemplate(AnnotationTransactionAspect.aspectOf().getTransactionManager()).execute(new TransactionCallbackWithoutResult() {
                    @Override
                    protected void doInTransactionWithoutResult(TransactionStatus status) {
                        TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                            @Override
                            public void afterCompletion(int completionStatus) {
                                seen.add(TransactionCommitPhaseListener.getCurrentPhase());
                            }
                        });
                    }
                });
                seen.add(TransactionSynchronizationManager.getResourceMap().containsValue(TransactionPhase.AFTER_COMPLETION));
                seen.add(TransactionCommitPhaseListener.getCurrentPhase());
            } finally {
                PersistenceService.clearInstance();
            }
        });
        requestThread.start();
        requestThread.join();
        assertEquals(Arrays.asList(TransactionPhase.AFTER_COMPLETION, false, TransactionPhase.NOT_STARTED), seen);
    }

    /**
     * The business process engine system job finds the processes to resume through their objects.
     */
    public void testProcessesResolveByTheirObjects() {
        AttributeQuery query = new AttributeQuery(BusinessProcess.DEFINITION, BusinessProcess.ID).where(
                BusinessProcess.objects().objectClassName().isEqualTo(ApplicationUser.class.getName()));
        query.setApplyDatasetExpression(false);
        assertTrue(query.execute().isEmpty());
    }
}

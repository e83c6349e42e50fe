/*
 * Base for JUnit tests that need a running headless application. A static initializer builds one
 * shared Application, logs in the user named by getLoginAsUsername, and builds its UI before any
 * test runs. Each test then runs between setUp and tearDown, which hand off to the subclass's
 * doSetup and doTearDown. Rules log each test's start, end, skip or failure.
 */
package com.ibm.melnenix.unittest.framework;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.UserId;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.Mode;

import junit.framework.TestCase;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.AssumptionViolatedException;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.rules.ExpectedException;
import org.junit.rules.TestWatcher;
import org.junit.runner.Description;

public abstract class AbstractTest extends TestCase {
    private static final Logger s_log = Logger.getLogger(AbstractTest.class.getName());
    /**
     * Shared by every subclass; set once in the static initializer and released in
     * oneTimeTearDown.
     */
    private static Application _app;

    static {
        if (_app != null) {
            throw new RMRuntimeException();
        }
        // Set before SystemInitializer.init and before the application is created, so both run
        // under UNIT_TEST.
        Mode.setMode(Mode.UNIT_TEST);

        SystemInitializer.init();

        try {
            RequestContext.createHeadlessInstance();
            _app = createApplication();
            Application.setInstance(_app);
            Application.getInstance().doInit();

            // The persistence service is made current only for setLoggedIn, which may look the
            // user up, and is closed straight after.
            PersistenceService.setInstance(_app.getPersistenceService());
            _app.setLoggedIn(getLoginAsUserId());
            PersistenceService.closeInstance();

            _app.initUI(_app.getWindow(), null);
        } catch (Throwable e) {
            // The failure is logged and rethrown unchecked; thrown from a static initializer, it
            // surfaces as ExceptionInInitializerError.
            s_log.error(e);
            throw new RMRuntimeException(e);
        }
    }

    @BeforeClass
    public static void oneTimeSetUp() {
    }

    @Before
    public void setUp() {
        try {
            // An RMException from doSetup is only logged, so the test body still runs after a
            // failed setup.
            doSetup();
        } catch (RMException e) {
            s_log.error(e);
        }
    }


    @After
    public void tearDown() {
        try {
            // Any Throwable is caught and logged, so a failing doTearDown does not fail the test.
            doTearDown();
        } catch (Throwable e) {
            s_log.error(e);
        }

    }

    @AfterClass
    public static void oneTimeTearDown() {
        // The null check stops a second call from disposing the same application twice.
        if (_app != null) {
            _app.dispose();
            _app = null;
        }
    }

    protected AbstractTest() {

    }

    public abstract void doSetup() throws RMException;


    public abstract void doTearDown() throws RMException;


    private static UserId getLoginAsUserId() {
        String username = getLoginAsUsername();
        // The check ignores case, so "Admin" also maps to the AdminUser's id without a lookup; any
        // other name goes through findByUsername.
        if (username.equalsIgnoreCase("admin")) {
            return AdminUser.getInstance().getUser().getUserId();
        }

        try {
            ApplicationUser user = ApplicationUser.findByUsername(username);
            return user.getUserId();
        } catch (RMException e) {
            throw new RMRuntimeException(e);
        }
    }


    protected static String getLoginAsUsername() {
        // Returns admin, so the shared application logs in as the admin user.
        return "admin";
    }

    /**
     * The gateway's headless application (UnitTestHeadlessGatewayApplication, beside this class in
     * the web program) where the gateway is built; else the platform's.
     */
    protected static Application createApplication() {
        // Loading the class by name lets this compile without it; ClassNotFoundException falls
        // back to the platform application, while any other reflection failure is fatal.
        try {
            return (Application) Class.forName("com.ibm.melnenix.unittest.framework.UnitTestHeadlessGatewayApplication")
                    .getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            return new PlatformUnitTestHeadlessApplication();
        } catch (Exception e) {
            throw new RMRuntimeException(e);
        }
    }


    protected static void assertExpressionEquals(BusinessObjectDefinition<? extends Persistent> bod, Expression where) {
        // Counts the rows of bod that match where, leaving out logically deleted rows; the count
        // comes back as the first result.
        AttributeQuery q = new AttributeQuery(bod, null, AttributeOperator.COUNT).where(where);
        q.setShowLogicalDeletes(false);
        int actualCount = Integer.parseInt(q.execute().get(0).toString());

        // Only checks that at least one row matches: a count of 0 throws, while 1 or 57 both pass.
        if (actualCount < 1) {
            throw new RMRuntimeException("No rows found!");
        }
    }

    /**
     * ExpectedException.none() expects nothing until a test calls thrown.expect.
     */
    @Rule
    public ExpectedException thrown = ExpectedException.none();

    /**
     * finished runs whether the test passed or failed, so a failed test logs both its !!! line and
     * its <<< line.
     */
    @Rule
    public TestWatcher _testWatcher = new TestWatcher() {
        @Override
        protected void starting(Description description) {
            s_log.info(">>> " + description.getDisplayName());
            super.starting(description);
        }

        @Override
        protected void finished(Description description) {
            s_log.info("<<< " + description.getDisplayName());
            super.finished(description);
        }

        @Override
        protected void skipped(AssumptionViolatedException e, Description description) {
            s_log.info("--- " + description + " due to " + e.getMessage());
            super.skipped(e, description);
        }

        @Override
        protected void failed(Throwable e, Description description) {
            s_log.info("!!! " + description.getDisplayName() + " " + e.getClass().getSimpleName());
            super.failed(e, description);
        }

    };
}

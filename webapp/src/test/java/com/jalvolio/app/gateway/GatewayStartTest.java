package com.jalvolio.app.gateway;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.PGMApplication;
import com.jalvolio.app.VSMApplication;
import com.jalvolio.app.registry.ComponentRegistry;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.app.security.role.DataStewardRole;
import com.jalvolio.app.security.role.pm.ProgramManagerRole;
import com.jalvolio.app.security.role.pm.RequestManagerRole;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The web program boots with the gateway registry (AbstractTest: unit-test mode on the local
 * MariaDB, -Djalvolio.registries naming the GatewayRegistry after the PlatformRegistry), the
 * administrator logs in, and the VSM and PGM applications list their modules.
 */
public class GatewayStartTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testGatewayRegistryIsLoaded() {
        boolean found = false;
        // The gateway registry may sit anywhere in the list; one match is enough.
        for (ComponentRegistry registry : RegistryManager.getInstance().getRegistries()) {
            found |= registry instanceof GatewayRegistry;
        }
        assertTrue(found);
    }

    public void testAdministratorLogsIn() throws Exception {
        // The first argument is passed as null; admin/admin are the credentials this test expects
        // in its database.
        ApplicationUser user = Application.getInstance().getAuthenticationProvider().authenticate(null, "admin", "admin");
        assertEquals(ApplicationUser.ADMIN_APPLICATION_USER, user.getUsername());
    }

    public void testApplicationsListTheirModules() {
        // Every module of the application, whatever the user's roles; getAllowedModules in the
        // next test is the role-filtered list.
        List<String> vsm = names(new VSMApplication().getAllModules());
        assertTrue(vsm.toString(), vsm.contains("GatewayAdministrationModule"));
        assertTrue(vsm.toString(), vsm.contains("VirtualSupplierMasterModule"));

        List<String> pgm = names(new PGMApplication().getAllModules());
        assertTrue(pgm.toString(), pgm.contains("GatewayAdministrationModule"));
        assertTrue(pgm.toString(), pgm.contains("ProgramManagementModule"));
        assertTrue(pgm.toString(), pgm.contains("RequestManagementModule"));
        assertTrue(pgm.toString(), pgm.contains("ClarityModule"));
    }

    /**
     * The administrator's desktop lists the modules his roles grant: the System Administrator role
     * the administration module, and in PGM the reports module (Program Management needs the PGM
     * suite application, which he has not as installed; other tests of this database may have given
     * it to him, so it is taken away first). Once he has given himself the data steward, program
     * manager and request manager roles and the PGM suite application and signs in again, VSM lists
     * Virtual Supplier Master too, and PGM Program and Request Management.
     */
    public void testAdministratorDesktopListsTheModulesOfHisRoles() throws Exception {
        com.jalvolio.model.mdm.ApplicationUser admin =
                (com.jalvolio.model.mdm.ApplicationUser) ApplicationUser.findByUsername(ApplicationUser.ADMIN_APPLICATION_USER);
        SuiteApplication pgm = null;
        // The last suite application named PGM is kept. If the administrator has none, pgm stays
        // null and setEnabled below throws.
        for (SuiteApplication suiteApp : admin.getOrCreateSuiteApplications()) {
            if ("PGM".equals(suiteApp.getName())) {
                pgm = suiteApp;
            }
        }
        // Disabled and committed first, so the lists below do not depend on what other tests left
        // behind.
        pgm.setEnabled(Boolean.FALSE);
        admin.commit();
        // List equality also checks order, so the modules must come back in exactly this sequence.
        assertEquals(Arrays.asList("GatewayAdministrationModule"), names(new VSMApplication().getAllowedModules()));
        assertEquals(Arrays.asList("GatewayAdministrationModule", "ClarityModule"),
                names(new PGMApplication().getAllowedModules()));

        // Role references take the form "Roles.Root." followed by the role's NAME; the finally
        // block matches grants against this same list.
        List<String> roleRefs = Arrays.asList("Roles.Root." + DataStewardRole.NAME,
                "Roles.Root." + ProgramManagerRole.NAME, "Roles.Root." + RequestManagerRole.NAME);
        for (String roleRef : roleRefs) {
            admin.updateRoles(roleRef);
        }
        pgm.setEnabled(Boolean.TRUE);
        admin.commit();

        // Kept so the finally block can put the harness's Application back after
        // signInAsAdministrator replaces it.
        Application harness = Application.getInstance();
        try {
            // A new session, so the allowed modules are worked out from the roles and suite
            // application just committed.
            signInAsAdministrator();
            assertEquals(Arrays.asList("GatewayAdministrationModule", "VirtualSupplierMasterModule"),
                    names(new VSMApplication().getAllowedModules()));
            assertEquals(Arrays.asList("GatewayAdministrationModule", "ProgramManagementModule", "RequestManagementModule",
                    "ClarityModule"), names(new PGMApplication().getAllowedModules()));
        } finally {
            Application.setInstance(harness);
            // Walks a copy, because removeApplicationUserGroup changes the live collection while
            // it is being iterated.
            for (ApplicationUserGroup grant : new ArrayList<ApplicationUserGroup>(admin.getApplicationUserGroups())) {
                if (roleRefs.contains(grant.getGroupRef())) {
                    admin.removeApplicationUserGroup(grant);
                }
            }
            // Back to the disabled state this test set at its start.
            pgm.setEnabled(Boolean.FALSE);
            admin.commit();
        }
    }

    /**
     * A new session of the administrator, signed in as the harness signs in.
     */
    private static void signInAsAdministrator() throws Exception {
        // Order matters: the new Application becomes the instance before doInit runs, and its
        // persistence service becomes current before the login is recorded.
        Application app = createApplication();
        Application.setInstance(app);
        app.doInit();
        PersistenceService.setInstance(app.getPersistenceService());
        app.setLoggedIn(AdminUser.getInstance().getUser().getUserId());
        // The session's persistence service is closed once the login is set.
        PersistenceService.closeInstance();
    }

    private static List<String> names(List<Module> modules) {
        List<String> names = new ArrayList<String>();
        for (Module module : modules) {
            // Simple class names, so the comparisons do not depend on packages.
            names.add(module.getClass().getSimpleName());
        }
        return names;
    }
}

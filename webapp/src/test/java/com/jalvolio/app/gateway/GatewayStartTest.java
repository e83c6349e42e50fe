package com.jalvolio.app.gateway;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.PGMApplication;
import com.jalvolio.app.VSMApplication;
import com.jalvolio.app.registry.ComponentRegistry;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;

import java.util.ArrayList;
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
        for (ComponentRegistry registry : RegistryManager.getInstance().getRegistries()) {
            found |= registry instanceof GatewayRegistry;
        }
        assertTrue(found);
    }

    public void testAdministratorLogsIn() throws Exception {
        ApplicationUser user = Application.getInstance().getAuthenticationProvider().authenticate(null, "admin", "admin");
        assertEquals(ApplicationUser.ADMIN_APPLICATION_USER, user.getUsername());
    }

    public void testApplicationsListTheirModules() {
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
     * The administrator's desktop: the System Administrator role grants the administration and the
     * reports modules.
     */
    public void testAdministratorDesktopShowsAdministration() {
        assertTrue(names(new VSMApplication().getAllowedModules()).contains("GatewayAdministrationModule"));
        List<String> pgm = names(new PGMApplication().getAllowedModules());
        assertTrue(pgm.toString(), pgm.contains("GatewayAdministrationModule"));
        assertTrue(pgm.toString(), pgm.contains("ClarityModule"));
    }

    private static List<String> names(List<Module> modules) {
        List<String> names = new ArrayList<String>();
        for (Module module : modules) {
            names.add(module.getClass().getSimpleName());
        }
        return names;
    }
}

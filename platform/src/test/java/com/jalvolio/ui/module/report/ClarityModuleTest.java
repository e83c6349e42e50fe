package com.jalvolio.ui.module.report;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.PlatformApplication;
import com.jalvolio.exception.RMException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;

/**
 * The administrator of a new install has the Reports module, with its Create a New Report entry.
 */
public class ClarityModuleTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testAdministratorHasReports() {
        ClarityModule reports = null;
        for (Module module : ((PlatformApplication) Application.getInstance()).getAllowedModules()) {
            if (module instanceof ClarityModule) {
                reports = (ClarityModule) module;
            }
        }
        assertNotNull(reports);
        boolean canCreate = false;
        for (SubModule subModule : reports.getSubModules()) {
            canCreate |= subModule instanceof CreateReportSubModule;
        }
        assertTrue(canCreate);
    }
}

/*
 * Checks the children of the data-sync monitor's tree. The test finds the gateway administration
 * module among the application's modules, builds the monitor module under it, and compares the
 * string form of each root child, in order, with the expected names.
 */
package com.jalvolio.app.module;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.VSMApplication;
import com.jalvolio.exception.RMException;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The data-sync monitor under Gateway Administration (Data Synchronization): its tree offers the
 * active sync records, the audit records and the management (JMX) node.
 */
public class DsfMonitorModuleTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testMonitorNodes() throws Exception {
        ModuleWithSubModules admin = null;
        // If several modules match, the last one wins; if none does, `admin` stays null and the
        // next assertion fails.
        for (Module module : new VSMApplication().getAllModules()) {
            if (module instanceof GatewayAdministrationModule) {
                admin = (ModuleWithSubModules) module;
            }
        }
        assertNotNull(admin);
        AbstractTreeNode root = new DsfMonitorModule(admin).getSubModuleRoot();
        List<String> children = new ArrayList<String>();
        for (AbstractTreeNode child : root.getChildren()) {
            // `String.valueOf` turns a null child into "null", so the list still reaches the
            // comparison, which then fails.
            children.add(String.valueOf(child));
        }
        // Both the order and the count matter: an extra, missing or reordered node fails the
        // comparison.
        assertEquals(Arrays.asList("Active", "Audit", "Management"), children);
    }
}

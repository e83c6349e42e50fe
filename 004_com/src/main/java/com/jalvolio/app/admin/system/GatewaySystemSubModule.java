package com.jalvolio.app.admin.system;

import com.jalvolio.ui.module.ModuleWithSubModules;

/**
 * System sub-module of the gateway administration module. It takes the place of the platform's
 * System sub-module, which the gateway module removes, and shows the same System tree.
 */
public class GatewaySystemSubModule extends SystemSubModule {

    /**
     * Adds nothing to SystemSubModule. This class only gives the gateway its own sub-module type.
     */
    public GatewaySystemSubModule(ModuleWithSubModules module) {
        super(module);
    }
}

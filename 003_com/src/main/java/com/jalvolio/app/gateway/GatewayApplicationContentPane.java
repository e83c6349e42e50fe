package com.jalvolio.app.gateway;

import com.jalvolio.ui.app.ApplicationContentPane;
import com.jalvolio.ui.app.ApplicationHeader;
import com.jalvolio.ui.module.Module;

import java.util.List;

/**
 * Content pane of the gateway applications: the platform pane under the gateway header, with its
 * suite navigation bar and home menu.
 */
public class GatewayApplicationContentPane extends ApplicationContentPane {

    public GatewayApplicationContentPane(List<Module> modules) {
        super(modules);
    }

    /**
     * Puts the gateway header, with its suite navigation and home menu, in place of the platform
     * header; it gets the same module list as the pane.
     */
    @Override
    protected ApplicationHeader createApplicationHeader(List<Module> modules) {
        return new GatewayApplicationHeader(modules);
    }
}

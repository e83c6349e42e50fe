package com.jalvolio.app.mdm.datasyncserver.monitor.intf;

/**
 * Told when the monitor of a data synchronization server moves to another member of the server's
 * cluster, so what it shows can be refreshed.
 */
public interface DsfServerSwitchListener {

    /**
     * Called after the monitor switched to another server.
     */
    void onServerSwitch();
}

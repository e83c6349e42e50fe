/*
 * Defines the cluster-configuration-changed event for integrated, job and application servers. It
 * broadcasts to every cluster instead of only the current one, because the change affects them
 * all.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.system.Cluster;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

class ClusterConfigurationChangedEventType
    extends EventType
{
    ClusterConfigurationChangedEventType()
    {
        super("clusterConfigurationChanged", BroadcastType.BROADCAST, ServerType.INTEGRATED_SERVER,
            ServerType.JOB_SERVER, ServerType.APP_SERVER);

        setDisplayName(MessageAdministration.CLUSTER_CONFIGURATION_CHANGED);
    }

    public EventHandler getHandler()
    {
        return new ClusterConfigurationChangedEventHandler();
    }

    public FormControl createEventDataControl()
    {
        return null;
    }

    /**
     * Overrides the base broadcast, which targets only the current cluster, and returns without
     * inserting when running as the telco interface.
     */
    public void broadcast(String eventData)
    {
        if (ServerType.getInstance() == ServerType.TELCO_INTERFACE)
            return;

        // One event row is inserted per cluster found by the select, so with three clusters three
        // rows are written, each carrying the same event data.
        for (Cluster cluster : Cluster.select().execute())
        {
            broadcast(eventData, cluster.getId().longValue());
        }
    }
}

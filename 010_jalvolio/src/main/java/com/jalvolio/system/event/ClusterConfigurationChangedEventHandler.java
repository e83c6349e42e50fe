package com.jalvolio.system.event;

import com.jalvolio.file.FileManager;
import com.jalvolio.log.Logger;
import com.jalvolio.search.SearchManager;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.system.Node;

/**
 * Clears each cluster-dependent cache so the next use reloads it from the new configuration.
 */
class ClusterConfigurationChangedEventHandler
    implements EventHandler
{
    public void handleEvent(ClusterEvent e)
        throws EventHandlerException
    {
        // This event is broadcast when the clusters change; reset the
        // cached cluster-dependent state.

        Node.reset();
        Logger.reset();
        FileManager.reset();
        SearchManager.reset();
    }
}

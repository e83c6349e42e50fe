package com.jalvolio.system.event;

import com.jalvolio.system.ClusterEvent;

/**
 * Handles a cluster event.
 */
public interface EventHandler
{
    /**
     * Handles a cluster event.
     */
    public void handleEvent(ClusterEvent event)
        throws EventHandlerException;
}

/*
 * Handles abort-job cluster events by logging one warning per event; it reads no event data and
 * throws nothing.
 */
package com.jalvolio.system.event;

import com.jalvolio.log.Logger;
import com.jalvolio.system.ClusterEvent;

class AbortJobEventHandler
    implements EventHandler
{
    private final static Logger s_log = Logger.getLogger(AbortJobEventHandler.class.getName());

    public void handleEvent(ClusterEvent e)
        throws EventHandlerException
    {
        s_log.warn("Aborting jobs not yet supported.");
    }
}

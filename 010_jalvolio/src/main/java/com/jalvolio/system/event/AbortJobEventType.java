/*
 * Defines the abort-job event type, broadcast to the job server only. It is labelled from the
 * administration messages and handled by a new AbortJobEventHandler on each getHandler call.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

class AbortJobEventType
    extends EventType
{
    AbortJobEventType()
    {
        super("abortJob", BroadcastType.BROADCAST, ServerType.JOB_SERVER);

        setDisplayName(MessageAdministration.ABORT_JOB);
    }

    public EventHandler getHandler()
    {
        return new AbortJobEventHandler();
    }

    public FormControl createEventDataControl()
    {
        // Returns null because the handler never reads event data, so no data input is needed.
        return null;
    }
}

/*
 * Defines the execute-jobs event type, broadcast to job and integrated servers. It needs no event
 * data and is handled by a new ExecuteJobsEventHandler each time getHandler is called.
 */
package com.jalvolio.system.event;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.util.ServerType;

class ExecuteJobsEventType
    extends EventType
{
    ExecuteJobsEventType()
    {
        super("executeJobs", BroadcastType.BROADCAST, ServerType.JOB_SERVER, ServerType.INTEGRATED_SERVER);

        setDisplayName(MessageAdministration.EXECUTE_JOBS);
    }

    public EventHandler getHandler()
    {
        return new ExecuteJobsEventHandler();
    }

    public FormControl createEventDataControl()
    {
        return null;
    }
}

/*
 * Responds to execute-jobs events by waking the job scheduler service; the event data is ignored.
 */
package com.jalvolio.system.event;

import com.jalvolio.system.ClusterEvent;
import com.jalvolio.thread.ScheduledService;

class ExecuteJobsEventHandler
    implements EventHandler
{
    public void handleEvent(ClusterEvent e)
        throws EventHandlerException
    {
        ScheduledService.wakeupJobSchedulerService();
    }
}

/*
 * Reacts to job-completion events by loading the job named in the event data. It resets
 * incrementally updated search keys when the job is an index build, then runs any workflows
 * waiting on that job.
 */
package com.jalvolio.system.event;

import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.job.Job;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.search.SearchManager;
import com.jalvolio.system.ClusterEvent;

public class JobCompletedEventHandler
    implements EventHandler
{
    protected JobCompletedEventHandler()
    {
    }
    
    public void handleEvent(ClusterEvent e)
        throws EventHandlerException
    {
        // The data must be the job id in decimal, such as "42". A null or non-numeric value throws
        // NumberFormatException, which is not wrapped in EventHandlerException.
        int jobId = Integer.parseInt(e.getEventData());

        try
        {
            Job job = Job.DEFINITION.findByKey(Integer.valueOf(jobId), false);
            
            // Only class names ending in ".IndexBuilderJob" trigger the reset, whatever their
            // package.
            if (job.getClassName().endsWith(".IndexBuilderJob"))
                SearchManager.resetIncrementallyUpdateKeys();

            BusinessProcessEngine.getInstance().executeWorkflowsWaitingForJob(job);
        }
        catch (NoSuchObjectException e2)
        {
            // A job id with no matching row is reported to the caller as an EventHandlerException.
            throw new EventHandlerException(e2);
        }        
    }
}

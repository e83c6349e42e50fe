/*
 * Runs a stored business process for a stored job, both named in the event data, after setting the
 * application's account to the job's account. Any failure after parsing is logged and reported to
 * a user through NotificationManager instead of being thrown.
 */
package com.jalvolio.system.event;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobData;
import com.jalvolio.job.JobParameters;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.system.ClusterEvent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.bpm.ExecuteProcessAction;

import java.util.StringTokenizer;

class ExecuteProcessEventHandler
    implements EventHandler
{
    private static final Logger s_log = Logger.getLogger(ExecuteProcessEventHandler.class.getName());

    /* (non-Javadoc)
     * @see com.jalvolio.system.event.EventHandler#handleEvent(com.jalvolio.system.ClusterEvent)
     */
    public void handleEvent(ClusterEvent e) throws EventHandlerException
    {
        ApplicationUser user = null;
        // Event data must be "processId,jobId", e.g. "42, 7" gives process 42 and job 7 after
        // trimming. Parsing sits outside the try, so a missing token or non-number reaches the
        // caller and no notification is sent.
        StringTokenizer tokenizer = new StringTokenizer(e.getEventData(), ",");
        long processId = Long.parseLong(tokenizer.nextToken().trim());
        long jobId = Long.parseLong(tokenizer.nextToken().trim());

        try
        {
            Job job = Job.findByKey(new Long(jobId));
            JobData data = job.getJobData();
            if ((data == null) || (data.getParameters() == null))
            {
                throw new RMException(Message.JOB_CONTAINS_NO_PARAMETERS);
            }
            // The job's own account wins; only when it has none is the account looked up by the
            // Customer job parameter.
            ApplicationAccount appAcct = job.getApplicationAccount();
            if (appAcct == null)
            {
                JobParameters parameters = data.getParameters();
                String customerName = (String)parameters.get("Customer");
                if (customerName == null)
                {
                    throw new RMException(Message.JOB_DOES_NOT_SPECIFY_CUSTOMER_PARAMETER);
                }
                appAcct = ApplicationAccount.getApplicationAccountByName(customerName);
            }
            // user is set only here, once the account is known, so errors before this line notify
            // the Application's current user instead.
            user = ApplicationUser.findByCustomer(appAcct.getId(), job.getUsername());
            Application.getInstance().setApplicationAccount(appAcct);
            BusinessProcess process = BusinessProcess.findByKey(processId);
            // An inactive process is skipped without error or notification.
            if (process.isActive())
            {
                ExecuteProcessAction.executeProcess(process, job);
            }
        }
        catch (Throwable t)
        {
            s_log.error(t);
            try
            {
                ApplicationUser userToNotify = user;
                if (userToNotify == null)
                {
                    userToNotify = Application.getInstance().getApplicationUser();
                }
                String subject = "Error";
                String body = "An error occurred trying to execute a business process: " + t;
                // A failed notification is swallowed too, so the handler returns normally whenever
                // parsing succeeded.
                NotificationManager.getInstance().notifyUser(userToNotify, subject, body, "error");
            }
            catch (Throwable e1)
            {
                // ignore -- if this notification fails there's really nothing we can or
                // should do about it
            }
        }
    }

}

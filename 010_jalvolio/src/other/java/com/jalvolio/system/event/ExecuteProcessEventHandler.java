/*
 * Runs a business process on behalf of a job when an execute-process event arrives, with event
 * data of the form "processId,jobId". It loads the job and works out the customer account from the
 * job or from its "Customer" parameter. It finds the job's user, sets the account on the
 * application instance, and runs the process only if it is active. Any failure after parsing is
 * logged and sent as an error notice to a user instead of being thrown.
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
    private final static Logger s_log = Logger.getLogger(ExecuteProcessEventHandler.class.getName());

    public void handleEvent(ClusterEvent e)
        throws EventHandlerException
    {
        // Kept outside the try so the error path can notify the job's user once that user has been
        // found.
        ApplicationUser user = null;

        // For data "12, 34" the tokens trim to process 12 and job 34. Missing or non-numeric
        // tokens throw before the try, so no notice is sent for them.
        StringTokenizer tokenizer = new StringTokenizer(e.getEventData(), ",");

        long processId = Long.parseLong(tokenizer.nextToken().trim());
        long jobId = Long.parseLong(tokenizer.nextToken().trim());

        try
        {
            Job job = Job.findByKey(new Long(jobId));
            JobData data = (JobData)job.getJobData();

            // A job with no data or no parameters cannot supply a customer, so it fails at once
            // with a message.
            if ((data == null) || (data.getParameters() == null))
            {
                throw new RMException(Message.JOB_CONTAINS_NO_PARAMETERS);
            }

            ApplicationAccount appAcct = job.getApplicationAccount();

            // When the job has no account, the account is looked up by the name held in its
            // "Customer" parameter.
            if (appAcct == null)
            {
                JobParameters parameters = data.getParameters();

                String customerName = (String) parameters.get("Customer");

                if (customerName == null)
                {
                    throw new RMException(Message.JOB_DOES_NOT_SPECIFY_CUSTOMER_PARAMETER);
                }

                appAcct = ApplicationAccount.getApplicationAccountByName(customerName);
            }

            // The user is looked up before the account is switched so that later failures can be
            // reported to that user.
            user = ApplicationUser.findByCustomer(appAcct.getId(), job.getUsername());

            Application.getInstance().setApplicationAccount(appAcct);

            BusinessProcess process = BusinessProcess.findByKey(processId);

            // An inactive process is skipped without error or notice.
            if (process.isActive())
            {
                ExecuteProcessAction.executeProcess(process, job);
            }
        }
        catch (Throwable t)
        {
            // Every failure inside the try is caught here, including the RMExceptions raised
            // above, so EventHandlerException is never thrown from this block.
            s_log.error(t);

            // Notification has its own try so that a failure while notifying is dropped and the
            // handler still returns normally.
            try
            {
                ApplicationUser userToNotify = user;

                // If the failure came before the user lookup, the notice goes to the application
                // instance's current user instead.
                if (userToNotify == null)
                {
                    userToNotify = Application.getInstance().getApplicationUser();
                }

                String subject = "Error";
                String body = "An error occurred trying to execute a business process: " + t;

                NotificationManager.getInstance().notifyUser(userToNotify, subject, body, "error");
            }
            catch (Throwable t2)
            {
            }
        }
    }
}

/*
 * Runs one stored job on its own thread under the submitting user's identity, then records the
 * outcome. run calls execute, then disposes any Application still bound to the thread and returns
 * leaked pool connections. execute marks the job running and commits, drops the persistence
 * session, reloads the job, builds its IJob by class name and runs it, keeping the result or a
 * stack trace. updateJob then writes the final status, notifies subscribers and resumes workflows
 * waiting on the job, each step in its own fresh session and try block so one failure doesn't stop
 * the next. abort flags the run and forwards the request to the executable.
 */
package com.jalvolio.job;

import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.i18n.MessageJob;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class JobThread extends Thread
{

  private static final Logger s_log = Logger.getLogger(JobThread.class.getName());

  /**
   * Shared counter used only for thread names: the first thread is JobThread-1, the next
   * JobThread-2.
   */
  private static int s_nextId = 1;

  private UserId _userId;
  private long _jobId;
  private IJob _executable;
  /**
   * Set by abort; updateJob and notifySubscriber check it first, so a stopped run is recorded and
   * reported as stopped rather than as success or failure.
   */
  private boolean _aborted = false;

  public JobThread(UserId userId, long jobId)
  {
    _userId = userId;
    _jobId = jobId;
    setName("JobThread-" + (s_nextId++));
  }

  @SuppressWarnings("deprecation")
  public void run()
  {
    try
    {
      execute();
    }
    finally
    {
      // Disposes whatever Application is still bound to this thread after execute returns or
      // throws. disposeApp swallows errors, so the connection cleanup below still runs.
      if (Application.getInstance()!=null)
      {
        disposeApp(Application.getInstance());
      }
      // return any leaked connections to the pool
      ConnectionPoolFactory.getInstance().getConnectionPool().returnLeakedConnections();
    }
  }

  private void execute()
  {
    Application app = null;
    Job job = null; // keep a pointer to this beyond the session melt
    boolean success = false;
    Serializable result = null;
    String logtaskname = "Job " +_jobId;
    // Starts true so that a failure before the executable's own preference is read still leads to
    // notification.
    boolean notifySubscribers = true; // in case there is a problem - always notify
    String jobName = null;

    try
    {
      // The job is loaded and run as the submitting user, so the authenticated Application must
      // exist before any query.
      app = Application.createAuthenticatedInstance(_userId, false);

      job = Job.findByKey(_jobId);
      String className = job.getClassName();

      // Status and start time are committed before the job runs, so the running state is stored
      // even if the job later fails.
      job.setRunning();
      job.setStartTime(new Date());
      job.commit();

      PersistenceService.closeInstance(); // melt down the session so we can proceed in a fully fresh state

      // The previous Job instance belonged to the closed session, so it is fetched again.
      job = Job.findByKey(_jobId);
      JobContext context = new JobContext(job);
      // If the class can't be loaded or doesn't implement IJob, the error falls into the catch
      // below and its trace becomes the result.
      _executable = (IJob)ClassUtil.newInstance(job.getClassName());
      jobName = _executable.getName().getTranslatedText();
      result = _executable.execute(context);
      // Reached only when execute returns normally.
      notifySubscribers = shouldNotifySubscribers(); // only get this if we succeed

      success = true;
    }
    catch (Throwable t)
    {
      // Any Throwable, Errors included, ends up here; its stack trace becomes the result that is
      // stored on the job and sent to subscribers.
      success = false;
      s_log.error(t);
      result = getStackTrace(t);
    }
    finally
    {
      try
      {
        // Commits the job's work even after a failure. A commit error marks the run failed and its
        // trace is placed before any earlier result, so result X becomes the commit trace, a
        // newline, then X.
        PersistenceService.getInstance().commit();
      }
      catch (Throwable t)
      {
        success = false;
        s_log.error(t);
        if (result == null)
        {
          result = getStackTrace(t);
        }
        else
        {
          result = getStackTrace(t) + "\n" + result;
        }
      }
    }

    if (success==false) notifySubscribers=true; // if it fails, always notify

    try
    {

      PersistenceService.closeInstance(); // whatever happened before now close the object context
      // Runs with the id of the Job loaded earlier.
      updateJob( job.getId(), success, result, jobName, notifySubscribers);
    }
    catch (Throwable t)
    {
      s_log.error(t);
    }
    finally
    {
      disposeApp(app);
    }
  }

  private void disposeApp(Application app)
  {
    try
    {
      if (app != null)
      {
        app.dispose();
      }
    }
    catch (Throwable t)
    {
      s_log.error(t);
    }
  }

  /**
   * Writes the final status, then notifies, then wakes waiting workflows. Each step is in its own
   * try block so an error in one is logged and the rest still run.
   */
  private void updateJob(Long jobId, boolean success, Serializable result, String name, boolean notifySubscribers)
  {
    try
    {
      Job job = Job.findByKey(jobId);
      // Abort takes priority over the success flag.
      if (_aborted)
      {
        job.setAborted();
      }
      else if (success)
      {
        job.setCompletedSuccessfully(result);
      }
      else
      {
        job.setFailed(result);
      }

      job.setEndTime(new Date());

      job.commit();
    }
    catch (Throwable t)
    {
      s_log.error(t);
      // Fallback when the ORM update fails: it writes the numeric FAILED code straight through
      // JDBC and forces notification.
      JDBCUtil.executeUpdate(
          "update job set status = " +
              JobStatus.FAILED.getCode() +
              " where  job_id = " +
              jobId);
        notifySubscribers = true;
    }

    try
    {
      // Drops the session used for the status update, so notification reads fresh state.
      PersistenceService.closeInstance(); // shutdown the context to clear the session

      if (notifySubscribers)
      {
        notifySubscribers(jobId, name, success, result);
      }
    }
    catch (Throwable t)
    {
      s_log.error(t);
    }
    
    try 
    {
      // Reloads the job in a new session so the workflow engine sees the committed final status.
      PersistenceService.closeInstance(); // force another fresh session for a fresh look at the job
      Job job = Job.findByKey(jobId);
      BusinessProcessEngine.getInstance().executeWorkflowsWaitingForJob(job);
    }
    catch (Throwable t)
    {
      s_log.error(t);
    }

  }

  /**
   * A null executable or an exception from its notifySubscribers both count as a request to
   * notify.
   */
  private boolean shouldNotifySubscribers()
  {
    try
    {
      if (_executable==null) return true;
      return _executable.notifySubscribers();
    }
    catch (Throwable t)
    {
      s_log.error(t);
      return true;
    }
  }

  /**
   * Builds a map from user to subscription type. The current application user is put in first with
   * a null type, meaning no type filter; subscriber users are added only if not already present,
   * so the first subscription seen for a user decides its type. Each user's email preference then
   * filters who is notified.
   */
  private void notifySubscribers(Long jobId, String jobName, boolean success, Serializable result) throws PersistenceException
  {
    Job job = Job.findByKey(jobId);
    Map<ApplicationUser, String> usersByNotificationType = new HashMap<ApplicationUser, String> ();

    usersByNotificationType.put(Application.getInstance().getApplicationUser(), null);  // publish to current user always by default

    if (job != null)
    {
      for(JobNotification subscriber: job.getSubscribers())
      {
        for(ApplicationUser user: subscriber.getUsers())
        {
          if(!usersByNotificationType.containsKey(user))
            usersByNotificationType.put(user, subscriber.getType());
        }
      }
    }

    for(ApplicationUser user: usersByNotificationType.keySet())
    {
      // The per-user preference is read once and passed to shouldSendJobNotificationMail.
      String sendEmailJobPreference = UserPreferences.getInstance(user).getString(
          InboxItem.PREFERENCE_SEND_EMAIL_ON_JOB_COMPLETION );

      boolean shouldSendEmail = shouldSendJobNotificationMail(success, sendEmailJobPreference);

      if (shouldSendEmail)
        notifySubscriber(job, jobName, success, result, user, usersByNotificationType.get(user));
    }
  }

  /**
   * A Never type returns with no message, and an Error type returns when the run succeeded;
   * otherwise the subject is the job name plus a translated stopped, completed or failed phrase.
   */
  private void notifySubscriber(Job job, String jobName, boolean success, Serializable result, ApplicationUser user,
      String subscriberNotificationType) throws PersistenceException
  {
    StringBuffer subject = new StringBuffer();

    subject.append(jobName);

    // Stays notify only for a run that succeeded without abort; a stopped or failed run switches
    // it to error.
    String notificationType = "notify";

    if(subscriberNotificationType != null)
    {
      if (subscriberNotificationType.equals(JobNotification.TYPE_NEVER))
        return;

      if(subscriberNotificationType.equals(JobNotification.TYPE_ERROR))
      {
        if (success)
          return;
      }
    }

    subject.append(" ");

    if (_aborted)
    {
      subject.append(MessageJob.STOPPED_LOWER_CASE.getTranslatedText());
      notificationType = "error";
    }
    else if (success)
    {
      subject.append(MessageJob.COMPLETED_SUCCESSFULLY.getTranslatedText());
    }
    else
    {
      subject.append(MessageJob.FAILED_LOWERCASE.getTranslatedText());
      notificationType = "error";
    }

    String body = null;
    if (result!=null) body = result.toString();
    // A null result, or one whose toString is null, is replaced by a translated no-results text.
    if (body==null) body = MessageJob.JOB_DID_NOT_RETURN_ANY_RESULTS.getTranslatedText();
    // Newlines become <BR/> so the body keeps its line breaks when shown as HTML.
    body = StringUtil.replace(body,"\n","<BR/>");
    if (body != null)
    {
      // A body longer than 4000 characters is cut to its first 3999.
      if (body.length() > 4000)
      {
        body = body.substring(0, 3999);
      }
    }

    NotificationManager.getInstance().notifyUser(user, subject.toString(), body, notificationType, job);

  }

  /**
   * Appends the printed trace of t, then that of each cause in turn, putting Caused by: before
   * every trace after the first.
   */
  private static String getStackTrace(Throwable t)
  {
    StringBuffer sb = new StringBuffer();

    Throwable toPrint = t;

    while (toPrint != null)
    {
      if (sb.toString().length() > 0)
      {
        sb.append("Caused by:\n");
      }
      ByteArrayOutputStream baos = new ByteArrayOutputStream(1024);
      try
      {
        // Printed as UTF-8. If that encoding is unsupported, the catch prints again using the
        // platform default.
        PrintStream ps = new PrintStream(baos, false, "UTF-8");

        toPrint.printStackTrace(ps);

        sb.append(baos.toString("UTF-8"));
      }
      catch (UnsupportedEncodingException e)
      {
        s_log.error(e);

        PrintStream ps = new PrintStream(baos);

        toPrint.printStackTrace(ps);
        sb.append(baos.toString());
      }
      toPrint = toPrint.getCause();
    }

    return sb.toString();
  }

  /**
   * Does nothing while the executable hasn't been created yet, so an abort that early sets no
   * flag.
   */
  public void abort()
  {
    if (_executable!=null)
    {
      _aborted = true;
      _executable.abort();
    }

  }

  /**
   * A null preference counts as always. never blocks every mail, error sends only on failure, and
   * success sends only on success; any other value sends. For example, a successful job with
   * preference error returns false.
   */
  private static boolean shouldSendJobNotificationMail( boolean isJobSuccessful, String userPrefSendMailForJob ) {

    if ( userPrefSendMailForJob == null )
    {
      userPrefSendMailForJob = "always";
    }

    if ( userPrefSendMailForJob.equals( "never" ) )
    {
      return false;
    }

    if ( ( isJobSuccessful && userPrefSendMailForJob.equals( "error" ) )
        || ( !isJobSuccessful && userPrefSendMailForJob.equals( "success" ) ) )
    {
      return false;
    }

    return true;
  }
}

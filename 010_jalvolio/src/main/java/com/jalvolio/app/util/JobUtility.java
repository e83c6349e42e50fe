/*
 * Base for utilities that run their work as a background job rather than inline. A subclass names
 * the job class through getJobClassName. execute turns the prompt values into job parameters and
 * adds the current user both as a parameter and as a notification subscriber. It then submits the
 * job and copies the files of any file prompts into the job's attachment directory.
 */
package com.jalvolio.app.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UtilityException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileManager;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobNotification;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.file.FileControl;

import java.util.HashMap;
import java.util.Iterator;

public abstract class JobUtility extends SimpleUtility
 {
  /**
   * Only prompts with a non-null value become parameters, keyed by the prompt's name and stored in
   * toString form; e.g. a prompt "Count" holding Integer 2 adds the parameter Count=2.
   */
  protected void addJobParameters(Job job, HashMap<String, UtilityPromptValue> promptValues)
   {
    Iterator<String> iterator = promptValues.keySet().iterator();
    while (iterator.hasNext())
     {
      UtilityPromptValue prompt = promptValues.get(iterator.next());
      if (prompt.getValue() != null)
       job.addParameter(prompt.getPrompt().getName(), prompt.getValue().toString());
     }
   }

  protected String execute(HashMap<String, UtilityPromptValue> promptValues) throws UtilityException
   {
    Job job = Job.createJob(getJobClassName());
    addJobParameters(job, promptValues);
    job.addParameter("User", Application.getInstance().getApplicationUser().getUsername());

    // add notification for user who created the job
    JobNotification newSubscriber = JobNotification.DEFINITION.newInstance();
    newSubscriber.setUser(Application.getInstance().getApplicationUser());
    job.addSubscriber(newSubscriber);

    // A persistence failure on submit is not thrown: its message is returned as the result text,
    // and no files are copied.
    try
     {
      job.submit();
     }
    catch (PersistenceException e)
     {
      return e.getMessage();
     }

    // Copy FileControl files to output directory
    Iterator<String> iterator = promptValues.keySet().iterator();
    while (iterator.hasNext())
     {
      UtilityPromptValue promptValue = promptValues.get(iterator.next());
      // Only prompts whose control is a FileControl carry files; a copy failure becomes an
      // unchecked RMRuntimeException, so the caller then gets no result string.
      if (promptValue.getPrompt().getControl() instanceof FileControl)
       {
        FileControl fileControl = (FileControl) promptValue.getPrompt().getControl();
        try
         {
          String directory = AttachmentUtil.getActualAttachmentDirectory(job);
          FileManager.copyFile(fileControl.getDirectory(), directory);
         }
        catch (RMException e)
         {
          throw new RMRuntimeException(e);
         }
       }
     }

    return "Job is submitted. Email notification will be sent after the job has completed.";
   }

  /**
   * Class name handed to Job.createJob on each call to execute.
   */
  protected abstract String getJobClassName();
 }

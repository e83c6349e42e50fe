package com.jalvolio.job;

import com.jalvolio.app.admin.job.JobForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

import java.io.Serializable;

public interface IJob {

   /**
    * Returns the display name of the job.
    */
   Message getName();
   
   Message getDescription();

   /**
    * Describes the inputs; their values reach execute() through the JobContext.
    */
   JobParameter[] getParameters();
   
   /**
    * Executes the job.  If an exception is thrown, it should be a JobException 
    * with a details message attached which will be displayed to the user.
    * 
    * @param ctx the job context containing the input parameters.
    * @throws JobException if an error occurs executing the job.
    */
   Serializable execute(JobContext ctx) throws JobException;
   
   /**
    * When false, abort() is not expected to stop the job, and getPercentComplete() should return
    * 0.
    */
   boolean isAbortable();
   
   void abort();
   
   /**
    * Returns the percent complete for the job.  If the job is not abortable,
    * just always return the value 0.
    */
   int getPercentComplete();
   
   /**
    * Returns the form to use to collect the job's input parameters.
    */
   JobForm getForm();
   
   boolean notifySubscribers();
   
   /**
    * Return the default input parameters that are required for the 
    * job to be restarted. 
    */
   JobParameters getParametersForRestart(Job job) throws RMException;

   /**
    * Return the output parameters for this job.  If the job doesn't 
    * have any output parameters, return null.
    */   
   JobOutputParameter[] getOutputParameters();
  
}

package com.jalvolio.job;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

public class JobCatalog {

   private static final Logger s_log = Logger.getLogger(JobCatalog.class.getName());
   
   private static final JobCatalog s_instance = new JobCatalog();
 
   private ArrayList<IJob> _jobPrototypes = new ArrayList<IJob>();
   private ArrayList<String> _customJobClassNames = new ArrayList<String>();
   private ArrayList<String> _jobsDisabledForRestart = new ArrayList<String>();
  
   /**
    * Private constructor to enforce singleness.
    */
   private JobCatalog() {
      // this method intentionally left blank
   }
   
   /**
    * Returns the singleton instance of this class. 
    */
   public static JobCatalog getInstance() {
      return s_instance;
   }
   
   /**
    * This method iterates through all of the registered jobs and
    * will add, remove, or replace jobs as necessary.
    */
   public void updateJobs() {

      // remove any custom jobs that were plugged in previously but are no longer part of the
      // custom job plug-ins
      for (String className : _customJobClassNames) {
         Iterator iter = _jobPrototypes.iterator();
         while (iter.hasNext()) {
            IJob job = (IJob) iter.next();
            if (job.getClass().getName().equals(className)) {
               iter.remove();
               // Only the first prototype with that class name is removed.
               break;
            }
         }
      }
      _customJobClassNames.clear();
      
      // access the list of custom jobs
      if ((ApplicationProperties.JOB_SERVER_CUSTOM_JOBS != null) && 
          (ApplicationProperties.JOB_SERVER_CUSTOM_JOBS.trim().length() > 0)) {
         
         // The property is a comma-separated list of class names; blank entries are skipped.
         StringTokenizer tokenizer = new StringTokenizer(ApplicationProperties.JOB_SERVER_CUSTOM_JOBS, ",");
         
         while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            if (token.length() == 0) continue;
            
            Class jobClass = null;
            try {
               // A class that cannot be found is skipped without logging.
               jobClass = Class.forName(token);
            }
            catch (ClassNotFoundException cnfe) {
               // do nothing
               continue;
            }
            
            Object job = null;
            
            try {
               // Each job class needs a public no-argument constructor; classes that cannot be
               // instantiated are logged and skipped.
               job = jobClass.newInstance();
            }
            catch (InstantiationException ie) {
               s_log.error(ie);
               continue;
            }
            catch (IllegalAccessException iae) {
               s_log.error(iae);
               continue;
            }
            
            if (!(job instanceof IJob)) {
               s_log.error(
                  "Registered custom job '" + jobClass + "' does not implement " +
                  "the " + IJob.class.getName() + " interface!"
                  );
               continue;
            }
            
            // check to see if the custom job has already been added
            Iterator iter = _jobPrototypes.iterator();
            boolean alreadyAdded = false;
            while (iter.hasNext()) {
               IJob aJob = (IJob) iter.next();
               if (aJob.getClass().getName().equals(job.getClass().getName())) {
                  alreadyAdded = true;
                  break;
               }
            }
            // A class already present, either registered built-in or listed twice, is not added
            // again and is not tracked as custom, so the next update will not remove it.
            if (!alreadyAdded) {
               _customJobClassNames.add(job.getClass().getName());
               _jobPrototypes.add((IJob) job);
            }
         }
      }
      
      // Keeps the catalog ordered by display name; registerJob does not sort, so jobs added there
      // stay unordered until the next update.
      Collections.sort(_jobPrototypes, new JobComparator());
   }
   
   /**
    * Returns the list of all of the jobs within the system.
    */
   public List<IJob> getJobs() {
      // Returns the live internal list, so changes made by the caller change the catalog itself.
      return _jobPrototypes;
   }
   
   public void registerJob(IJob job) {

      // look through the current list of jobs and make sure this
      // job wasn't already added.
      for (IJob aJob : _jobPrototypes) {
         // Duplicates are detected by class name, so two instances of one class cannot both be
         // registered.
         if (aJob.getClass().getName().equals(job.getClass().getName())) {
            throw new RMRuntimeException(job.getClass().getName() + " has already been registered!");
         }
      }
      
      _jobPrototypes.add(job);
   }
   
   public List<String> getJobsDisabledForRestart() {
      return _jobsDisabledForRestart;
   }

   public void addJobDisabledForRestart(String jobClassName) {
      _jobsDisabledForRestart.add(jobClassName);
   }
   
   private static class JobComparator implements Comparator<IJob>, Serializable {

      JobComparator() {
      }

      public int compare(IJob sp1, IJob sp2) {
         // Null entries compare as equal to everything rather than throwing.
         if (sp1 == null || sp2 == null) return 0;
         
         return sp1.getName().compareTo(sp2.getName());
      }
   }

}

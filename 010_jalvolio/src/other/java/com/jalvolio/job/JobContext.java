package com.jalvolio.job;

import com.jalvolio.config.RMProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.home.HomeSiteConnection;
import com.jalvolio.file.site.SiteConnectionException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.TEA;

import java.io.File;
import java.io.Serializable;

public class JobContext extends RMProperties {

   private static final Logger s_log = Logger.getLogger(JobContext.class.getName());
   
   private Job _job;
   private String _applicationAccountId;
   
   /**
    * _parameters caches the input parameters stored within the 
    * _job object. 
    */
   private JobParameters _parameters;
   
   /**
    * Copies the job's stored parameters into this Properties object as strings and makes sure an
    * application account is resolved; it throws if neither the job nor a Customer parameter
    * supplies one.
    */
   public JobContext(Job job) {
      super();
      
      _job = job;
      
      if (_job.getJobData() != null) {
         _parameters = ((JobData)_job.getJobData()).getParameters();
      
         if (_parameters != null) {
      
            // copy the input parameters values into our Properties object
            int numParameters = _parameters.getParameterCount();
         
            // iterate through all parameters for this job, getting values from the _parameters object.
            for (int i = 0; i < numParameters; i++) {
               
               String paramName = _parameters.getParameterName(i); 
               Object value = _parameters.get(paramName);
               
               if (value == null) {
                  this.setProperty(paramName, null);
               }
               else {
                  value = value.toString();

                  // get the parameter from job defn to know the parameter type
                  if (job.isNewStyleJob() && (job.getJobDefinition() != null) && !paramName.equalsIgnoreCase("Customer")) {
                     JobDefinition jobDefn = job.getJobDefinition();
                     try {
                        JobDefinitionParameter jobParam = jobDefn.getParameter(paramName);
                     
                        // Data type 4 marks a password parameter, which is stored encrypted and
                        // decrypted here so the job sees the plain value.
                        if (jobParam.getDataType().doubleValue() == 4) { // password type
                           if (s_log.isDebugEnabled()) {
                              s_log.debug("Decrypting password parameter '" + paramName + "'");
                           }
                           value = TEA.getInstance().decrypt(value.toString());
                        }
                     } 
                     catch(RMRuntimeException re) {
                        //do nothing
                     }
                  }
                  
                  this.setProperty(paramName, value.toString());
               }
            }
         }
         else {
            // Gives set() a parameters object to write into when the stored job data has none.
            _parameters = new JobParameters();
         }
      }
            
      // Only runs after the parameters are copied, because the Customer name is read from them.
      if (job.getApplicationAccount() == null) {
         String customerName = this.getString("Customer");
         if (customerName == null) {
            throw new RMRuntimeException("Customer parameter not set!");
         }

         ApplicationAccount appAccount = ApplicationAccount.getApplicationAccountByName(customerName);
         if (appAccount == null) {
            throw new RMRuntimeException("Customer '" + customerName + "' not found!");
         }
         job.setApplicationAccount(appAccount);
      }
      
      _applicationAccountId = job.getApplicationAccount().getId();
   }
   
   public String getApplicationAccountId() {
      return _applicationAccountId;
   }
   
   public Job getJob() {
      return _job;
   }
   
   /**
    * This method assigns a new parameter (or reassigns an existing parameter)
    */
   public void set(String name, Serializable value) {

      // If the job has become detached from the session, reload it.
      if (!PersistenceService.getInstance().isAttached(_job)) {
         try {
            s_log.debug("Since the job is detached from session, it should be reloaded to the current session.");
            _job = Job.findByKey(_job.getId());
         }
         catch(PersistenceException pe){
            throw new RMRuntimeException(pe);
         }
      }
      
      // If the job had no job data when this context was built, _parameters is still null here, so
      // create it before setting the value.
      if (_parameters == null) {
         _parameters = new JobParameters();
      }
      _parameters.set(name, value);
      
      // Get the existing JobData object
      JobData jobData = (JobData) _job.getJobData();
      
      // Create it if it doesn't exist
      if (jobData == null) {
         jobData = new JobData(_parameters, null);
      }
      // Else just update the parameters
      else {
         jobData.setParameters( _parameters );
      }
      
      _job.setJobData( jobData );
      
      try {
         // Two situations exist here: (1) The job does not have a job ID, and therefore is having
         // its first job data save (ie when a job is created and scheduled), and (2) the job 
         // is being modified during execution.  
         PersistenceService.getInstance().saveOrUpdate( _job );
      }
      catch (PersistenceException e) {
         throw new RMRuntimeException(e);
      }

      // keep the properties in sync with the parameters
      if (value == null) {
         this.setProperty(name, null);
      }
      else {
         this.setProperty(name, value.toString());
      }
   }
   
   /**
    * This method returns the value for the parameter with the 
    * supplied name.
    */
   public synchronized Object get(Object key) {
      // Message keys are looked up by their untranslated text, matching the plain names the
      // parameters are stored under.
      if (key instanceof Message) {
         key = ((Message) key).getUnTranslatedText(); //jobs don't need to be translated
      }
      return super.get(key);
   }
   
   public File getFile(String key) {
      
      // first get the path
      String path = this.getString(key);
      if (path == null) return null;
      
      // there will be a $JALVOLIO_HOME to remove first
      if (!path.startsWith("$JALVOLIO_HOME")) {
         throw new RMRuntimeException("Expecting file paths to start with $JALVOLIO_HOME!  " + key);
      }
      
      // replace all occurrences of "\" with "/"
      path = StringUtil.replace(path.substring(14), "\\", "/");
      
      // A path with no slash after the prefix names a file directly under the home directory,
      // so its directory part is empty.
      int index = path.lastIndexOf("/");
      String directory = index < 0 ? "" : path.substring(0, index);
      
      try {
         // make the path relative to JALVOLIO_HOME
         HomeSiteConnection homeSC = new HomeSiteConnection("/", directory);
         return homeSC.getFile(path);
      }
      catch(SiteConnectionException e) {
         throw new RMRuntimeException(e);
      }
   }
   
   public JobParameters getJobParameters() {
      return _parameters;
   }
   
}

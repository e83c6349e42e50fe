/*
 * Creates a scheduled job from this step's stored parameters and subscribers, then tracks that job
 * until it finishes and copies its outcome into built-in process variables. The constructor reads
 * the configuration from a step XML element, and createStepElement writes the same attributes and
 * children back. Both executeStep and resumeStep work through the shared _jobId, _jobCompleted and
 * _jobStatus fields. The first executeStep call creates and saves the job and returns false. Later
 * calls, or resumeStep, poll the job by its id. The success and output variables are created when
 * the step is attached to a process or when its job class changes.
 */
package com.jalvolio.bpm.step;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.BusinessProcessEngine;
import com.jalvolio.bpm.BusinessProcessVariableParameterDefinition;
import com.jalvolio.bpm.ReportSubscriptionFilterParameterDefinition;
import com.jalvolio.bpm.SerializableValue;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.job.JobDefinitionParameter;
import com.jalvolio.job.JobNotification;
import com.jalvolio.job.JobParameters;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.job.ReportSubscriptionJob;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.xml.Element;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ExecuteJobStep extends Step {
  private static final long serialVersionUID = 7906083260413434559L;

  private String _className;

  /**
   * Maps a job parameter name to its stored value. getValue treats a string value beginning with
   * "@" as the name of a process runtime parameter rather than a literal. Entries are created on
   * demand by getSerializableValue.
   */
  private HashMap<String,SerializableValue> _parameters = new HashMap<String,SerializableValue>();
  /**
   * Keyed by the subscriber id as a string: a user key or a group id. Slot 0 holds "User" or
   * "Group", and slot 1 holds the notification type. executeStep parses group keys with
   * Long.parseLong, so they must be numeric.
   */
  private HashMap<String,SerializableValue[]> _subscribers = new HashMap<String,SerializableValue[]>();

  /**
   * Zero means no job has been created yet. When it is non-zero, executeStep polls the existing
   * job instead of creating another one, and resumeStep refuses to continue while it is zero.
   */
  private long _jobId;

  /**
   * Set once resumeStep sees a terminal job state. After that, resumeStep no longer reloads the
   * job.
   */
  private boolean _jobCompleted = false;

  /**
   * Stays -1 until a terminal status is recorded. resumeStep and doCanNotResume treat 3 as
   * success.
   */
  private int _jobStatus = -1;

  /**
   * When true, the job runs after _minutesDelay minutes, or about 5 seconds when there is no
   * delay. When false, it runs at the next _schedHour:_schedMin.
   */
  private boolean _executeImmediately = true;

  private int _minutesDelay = 0;
  private int _schedHour = 0;
  private int _schedMin = 0;

  /**
   * When true, a job that ends in any status other than 3 makes resumeStep fail the parent and
   * throw.
   */
  private boolean _stopProcessOnFailure = true;

  public ExecuteJobStep() {
    super(Message.EXECUTE_JOB.getUnTranslatedText(), "job");
  }

  /**
   * jobClassName and jobId are read unconditionally. The scheduling and failure attributes fall
   * back to defaults when absent, so step elements written without them still load.
   */
  ExecuteJobStep(BusinessProcess process, Element step) {
    super (process, step);

    _className = step.getAttribute("jobClassName").getValue();

    _jobId = step.getAttribute("jobId").getLong();

    if (step.hasAttribute("minutesDelay"))
      _minutesDelay = step.getAttribute("minutesDelay").getInt();
    else
      _minutesDelay = 0;

    if (step.hasAttribute("executeImmediately"))
      _executeImmediately = step.getAttribute("executeImmediately").getBoolean();
    else
      _executeImmediately = true; // For back-compatibility

    // When these attributes are absent, the fields keep their initial value of 0.
    if (step.hasAttribute("schedHour"))
      _schedHour = step.getAttribute("schedHour").getInt();
    if (step.hasAttribute("schedMin"))
      _schedMin = step.getAttribute("schedMin").getInt();

    if (step.hasAttribute("stopProcessOnFailure"))
      _stopProcessOnFailure = step.getAttribute("stopProcessOnFailure").getBoolean();
    else
      _stopProcessOnFailure = true; // For back-compatibility

    // The parameters child is read without a hasChild check, while subscribers is optional.
    // createStepElement writes both children.
    Element parameters = step.getChild("parameters");
    for(Element parameter : parameters.getChildren()) {
      String parameterName = parameter.getAttribute("name").getValue();

      SerializableValue value = new SerializableValue(parameter.getChild("value"));

      _parameters.put(parameterName, value);
    }

    if(step.hasChild("subscribers")) {

      Element subscribers = step.getChild("subscribers");
      for(Element subscriber : subscribers.getChildren()) {
        // Builds the same two-slot array that setSubscriberValue creates: the kind first, then the
        // type.
        SerializableValue[] serializableValue = new SerializableValue[2];
        serializableValue[0] = new SerializableValue();

        SerializableValue key = null;
        // A subscriber without a userId child is taken to be a group.
        if(subscriber.hasChild("userId")) {
          key = new SerializableValue(subscriber.getChild("userId"));
          serializableValue[0].set("User");
        } else {
          key = new SerializableValue(subscriber.getChild("groupId"));
          serializableValue[0].set("Group");
        }
        SerializableValue type = new SerializableValue(subscriber.getChild("type"));
        serializableValue[1] = type;
        // A later subscriber with the same key string replaces the earlier one.
        _subscribers.put(key.toString(), serializableValue);
      }
    }
  }

  @Override
  protected String getDefaultDescription() {
    return "Execute Job";
  }

  @Override
  protected Element createStepElement() {
    // Writes every attribute the constructor reads, so a saved step reloads with the same
    // configuration.
    Element step = new Element("step");

    step.setAttribute("jobClassName", getJobClassName());
    step.setAttribute("jobId", ""+_jobId);
    step.setAttribute("executeImmediately", ""+_executeImmediately);
    step.setAttribute("minutesDelay", ""+_minutesDelay);
    step.setAttribute("schedHour", ""+_schedHour);
    step.setAttribute("schedMin", ""+_schedMin);
    step.setAttribute("stopProcessOnFailure", ""+_stopProcessOnFailure);

    Element parameters = step.addChild("parameters");
    // Each value element is renamed "value" to match the constructor's getChild("value").
    for(String parameterName : _parameters.keySet()) {
      Element parameter = parameters.addChild("parameter");
      parameter.setAttribute("name", parameterName);

      SerializableValue value = _parameters.get(parameterName);

      Element valueElement = value.createElement();
      valueElement.setName("value");
      parameter.addChild(valueElement);
    }

    // The subscribers child is written even when there are no entries, or when the map is null
    // after setSubscribers(null).
    Element subscribers = step.addChild("subscribers");
    if(_subscribers!=null) {

      Iterator<String> iterator = _subscribers.keySet().iterator();

      while(iterator.hasNext()) {
        String subscriberId = iterator.next();

        Element subscriber = subscribers.addChild("subscriber");

        SerializableValue subscriberIdValue = new SerializableValue();
        subscriberIdValue.set(subscriberId);

        SerializableValue[] serializableValue = _subscribers.get(subscriberId);

        // The id is wrapped in a SerializableValue so it is read back the same way the constructor
        // reads userId and groupId. The element is then renamed according to the kind stored in
        // slot 0.
        Element subscriberIdElement = subscriberIdValue.createElement();

        try {
          if(serializableValue[0].get().equals("User")) {
            subscriberIdElement.setName("userId");
          } else {
            subscriberIdElement.setName("groupId");
          }
        } catch (RMException e) {
          // createStepElement declares no checked exceptions, so the RMException thrown by get()
          // is wrapped in an unchecked exception.
          throw new RMRuntimeException(e);
        }

        subscriber.addChild(subscriberIdElement);

        Element type = serializableValue[1].createElement();
        type.setName("type");
        subscriber.addChild(type);
      }
    }
    return step;
  }

  /**
   * Attaching the step to a process creates its built-in variables. addVariables needs
   * getBusinessProcess, so it must run after super.setBusinessProcess.
   */
  @Override
  void setBusinessProcess(BusinessProcess businessProcess) {
    super.setBusinessProcess(businessProcess);
    addVariables();
  }

  @Override
  public synchronized boolean executeStep() throws StepException {
    BusinessProcessEngine.s_log.debug("_jobId ="+_jobId);

    if(_jobId != 0) {
      try {
        Job job = Job.findByKey(_jobId);
        if(job.isCompletedSuccessfully()){
          return true;
        } else if(job.isWaiting() || job.isScheduled() || job.isRunning()) {
          return false;
        } else {
          // Any other state, such as failed or aborted, is reported as a failure.
          throw new StepException(new Message("Job Failed"));
        }
      } catch (NoSuchObjectException e) {
        throw new StepException(e);
      }
    }

    Job job = Job.createJob(getJobClassName());
    
    job.setApplicationAccount(getBusinessProcess().getApplicationAccount());

    // These flags select the extra parameters appended in the parameter loop below.
    boolean isBusinessProcessJob = false;
    boolean isReportSubscriptionJob = false;
    if(getJobClassName().equals("com.jalvolio.job.BusinessProcessJob")){
      isBusinessProcessJob = true;
    }else if(getJobClassName().equals(ReportSubscriptionJob.class.getName())){
      isReportSubscriptionJob = true;
    }
    
    // Process-level subscribers are added before the step's own subscribers. Because
    // addSubscriberToSubscribersGroup skips duplicates, a user or group listed in both places gets
    // one entry, and the process-level type wins.
    Set<JobNotification> jobSubscribers = getBusinessProcess().getJobSubscribers();
    if(jobSubscribers != null) {
      for(JobNotification jobSubscriber : jobSubscribers) {
        JobNotification subscriber = JobNotification.DEFINITION.newInstance();
        subscriber.setUser(jobSubscriber.getUser());
        subscriber.setType(jobSubscriber.getType());
        subscriber.setGroup(jobSubscriber.getGroup());
        
        addSubscriberToSubscribersGroup(job,subscriber);
      }
    }
    
    if(_subscribers != null) {
      Set<String> paramNames = _subscribers.keySet();
      for(String paramName : paramNames) {
        SerializableValue[] serializableValue = _subscribers.get(paramName);

        JobNotification subscriber = JobNotification.DEFINITION.newInstance();


        try{
        // The kind stored in slot 0 chooses the lookup: users by their string key, groups by a
        // numeric id. A non-numeric group key makes Long.parseLong throw NumberFormatException.
        if(serializableValue[0].get().equals("User")) {

          subscriber.setUser(ApplicationUser.findByKey(paramName));
        } else {

          subscriber.setGroup(AdfGroup.findByKey(Long.parseLong(paramName)));
        }
        subscriber.setType(serializableValue[1].toString());

        addSubscriberToSubscribersGroup(job,subscriber);
        }catch(NoSuchObjectException e){
          throw new RMRuntimeException(e);
        }catch(RMException e){
          throw new RMRuntimeException(e);
        }
      }
    }
    // Each declared parameter is resolved through getStringValue. A required parameter with no
    // value and no default stops the step with a StepException.
    JobDefinition jobDefn = job.getJobDefinition();
    if(jobDefn != null && jobDefn.getParameters() != null) {
      boolean foundCustomer = false;
      for(JobDefinitionParameter paramDefn : jobDefn.getParameters()) {
        String stringValue = getStringValue(paramDefn);
        
        job.addParameter(paramDefn.getParamName(), stringValue);
        
        if(isBusinessProcessJob) {
          if(paramDefn.getParamName().equalsIgnoreCase("Business Process")) {
            // For a business process job, the "Business Process" value is a process id. That
            // process's variables are appended as further job parameters.
            addBusinessProcessParameters(job, stringValue);
          }
        }
        
        if(paramDefn.getParamName().equals("Customer")) {
          foundCustomer = true;
        }
        
        // For a report subscription job, the filters of the named report are appended as
        // expression parameters.
        if(isReportSubscriptionJob && paramDefn.getParamName().equalsIgnoreCase(Message.REPORT.getUnTranslatedText())) {
          addReportSubscriptionParameters(stringValue, job);
        }
      }
      
      // When the definition declares parameters but none is named exactly "Customer", the
      // account's company name is added under that name. The match is case-sensitive.
      if(getBusinessProcess().getApplicationAccount() != null && !foundCustomer) {
        job.addParameter("Customer", getBusinessProcess().getApplicationAccount().getCompanyName());
      }
    }

    // Set job to run now, or after the configured delay
    if(_executeImmediately) {
      // For example, with _minutesDelay 15 at 10:00 the job runs at 10:15. With 0 or a negative
      // delay it runs at 10:00:05.
      if(_minutesDelay > 0) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MINUTE, _minutesDelay);
        job.setNextExecution(cal.getTime());
      } else {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.SECOND, 5);
        job.setNextExecution(cal.getTime());
      }
    } else {
      // Set job to run at specified time
      Calendar cal = Calendar.getInstance();
      // For example, at 14:30 with a schedule of 9:00, today's 9:00 is already past, so the job
      // runs tomorrow at 9:00. With 16:45 it runs today. clear() drops any leftover fields, so
      // seconds and milliseconds are zero.
      int year = cal.get(Calendar.YEAR);
      int month = cal.get(Calendar.MONTH);
      int day = cal.get(Calendar.DAY_OF_MONTH);
      
      cal.clear();
      cal.set(year, month, day, _schedHour, _schedMin, 0);
  
      if(cal.before(Calendar.getInstance()))
        cal.add(Calendar.DAY_OF_MONTH, 1);
  
      job.setNextExecution(cal.getTime());
    }
    
    try {
      // The id is recorded only after the save succeeds, so later calls poll this job. The method
      // returns false because the job has only been queued.
      PersistenceService.getInstance().saveOrUpdate(job);
      _jobId = job.getId();
      getBusinessProcess().attachObject(job);
      debug(toDebugString() + " created job " + _jobId);
      return false;
    }
    catch(PersistenceException e) {
      throw new StepException(e);
    }
  }

  /**
   * Skips the new subscriber when an existing one has the same non-null user, or failing that the
   * same non-null group. For example, an existing entry for group G blocks a second entry for G
   * even when its type differs.
   */
  private void addSubscriberToSubscribersGroup(Job job, JobNotification jobSubscriber) {
    boolean hasUser = false;
    boolean hasGroup = false;

    for(JobNotification jobNotification : job.getSubscribers()) {
      if(jobNotification.getUser() != null && jobNotification.getUser().equals(jobSubscriber.getUser())) {
        hasUser = true;
        break;
      }
      else if(jobNotification.getGroup() != null && jobNotification.getGroup().equals(jobSubscriber.getGroup())) {
        hasGroup = true;
        break;
      }
    }

    if(!hasUser && !hasGroup) {
      job.addSubscriber(jobSubscriber);
    }
  }
  
  /**
   * processId must parse as a Long and name an existing process; otherwise a StepException is
   * thrown. Each of that process's variables is resolved against this step's own stored values,
   * and null values are left out of the job.
   */
  private void addBusinessProcessParameters(Job job, String processId) throws StepException {
    BusinessProcess bp = null;
    try {
      bp = BusinessProcess.findByKey(new Long(processId));
    } catch (NoSuchObjectException e) {
      throw new StepException(e);
    } catch (NumberFormatException e) {
      throw new StepException(e);
    }

    for (Variable variable : bp.getVariables()) {
      BusinessProcessVariableParameterDefinition paramDefn = new BusinessProcessVariableParameterDefinition(variable);
      
      String stringValue = getStringValue(paramDefn);
      if(stringValue!=null)
        job.addParameter(paramDefn.getParamName(), stringValue);
    }
  }

  /**
   * Resolves the parameter from this step's stored value. The definition's default is used only
   * when the parameter is required and the resolved value is null. A required parameter that still
   * has no value throws. An optional parameter with no value returns null.
   */
  private String getStringValue(JobDefinitionParameter paramDefn)
      throws StepException {
    Object value = null;
    try{
      value = getResolvedValue(paramDefn.getParamName(), getBusinessProcess());
    }catch(RMException e){
      throw new StepException(e);
    }
    
    String stringValue = null;
    if(value != null)
      stringValue = value.toString();
    if(stringValue == null && paramDefn.isRequired()) {
      stringValue = paramDefn.getDefaultValue();
    }

    if(stringValue == null && paramDefn.isRequired()) {
      throw new StepException(Message.NO_VALUE_SPECIFIED_FOR_REQUIRED_PARAMETER_OBJECTS.args(paramDefn.getParamName()));
    }
    return stringValue;
  }

  @Override
  void resumeStep(NextStep parent, boolean userHasExplicitlyAcknowledgedCompletion) throws StepException, CanNotResumeException
  {
    debug("resuming " + toDebugString());
    debug("job already marked as completed? " + _jobCompleted);
    if (_jobId == 0)
      throw new StepException(
          Message.ATTEMPT_TO_RESUME_EXECUTE_JOB_STEP_BUT_JOB_ID_IS_0);

    ApplicationAccount jobAppAcct = null;
    boolean commit = false;
    if (!_jobCompleted)
    {
      Job job = null;
      try
      {
        job = Job.findByKey(_jobId);
        jobAppAcct = job.getApplicationAccount();
        // An abort request counts as terminal here, so a job whose abort has been requested ends
        // the wait.
        if (job.isCompletedSuccessfully() || job.isFailed() || job.isAborted()
            || job.isAbortRequested())
        {
          _jobCompleted = true;
          _jobStatus = job.getStatus();
          commit = true;
          debug("discovered job has now completed with a status of "
              + _jobStatus);
          Variable variable = getSuccessVariable();
          if (job.isCompletedSuccessfully())
            variable.set(Boolean.TRUE);
          else
            variable.set(Boolean.FALSE);

          // Each output parameter stored in the job data is converted to its variable's type
          // before being set.
          JobParameters parameters = job.getJobData()
              .getParameters();
          JobDefinition jobDefn = JobDefinition.getInstance(getJobClassName());
          if (jobDefn.getOutputParameters() != null)
          {
            for (JobDefinitionParameter paramDefn : jobDefn
                .getOutputParameters())
            {
              variable = getOutputVariable(paramDefn);
              Object value = parameters.get(paramDefn.getParamName());
              // convert the stored job value to the variable's type
              value = variable.getType().toValue(value);
              variable.set(value);
            }
          }
        }
      }
      catch (NoSuchObjectException e)
      {
        throw new StepException(e);
      }
      finally
      {
        // Evicting the job in finally keeps the loaded job out of the persistence session whether
        // or not the status check throws.
        if (job != null)
          PersistenceService.getInstance().evict(job);
      }
    }

    // Commits only on the call that first records completion, so the new variable values are
    // persisted once.
    if (commit)
    {
      try
      {
        getBusinessProcess().commit();
      }
      catch (PersistenceException e)
      {
        throw new StepException(e);
      }
    }
    
    // While the job is unfinished, the step cannot resume; the message carries the step id,
    // process id and job id.
    if(!_jobCompleted) {
      debug("can not resume " + toDebugString() 
          + " because the job has not yet completed");
        throw new CanNotResumeException(
                Message.CAN_NOT_RESUME_STEP_FROM_PROCESS_OBJECTS.args(
                         getId(), getBusinessProcess().getId(), _jobId));
    }
   
    // status 3: job completed successfully
    else if(_jobStatus != 3 && _stopProcessOnFailure) {
        parent.setFailed();
      throw new StepException(Message.JOB_FAILED);
    }

    // jobAppAcct is set only when the job was loaded during this call. If completion was recorded
    // by an earlier call, the current account is left unchanged.
    if (jobAppAcct != null)
    {
      String jobAppAcctId = jobAppAcct.getId();
      String currentAppAcctId = Application.getInstance().getApplicationAccountId();
      if (!ObjectUtil.equals(currentAppAcctId, jobAppAcctId))
        Application.getInstance().setApplicationAccount(jobAppAcct);
    }
    super.resumeStep(parent, userHasExplicitlyAcknowledgedCompletion);
  }
  
  @Override
  protected void doCanNotResume() throws StepException, CanNotResumeException {
    // After completion, the message depends on whether the status was success (3). Before
    // completion, handling is left to the superclass.
    if(_jobCompleted) {
      if(_jobStatus == 3) {
        throw new StepException(
                   Message.UNABLE_TO_RESUME_BUSINESS_PROCESS_AFTER_JOB_OBJECTS_1.args(
                                                                                      _jobId));
      }else{
        throw new StepException(
            Message.UNABLE_TO_RESUME_BUSINESS_PROCESS_AFTER_JOB_OBJECTS_2.args(
                _jobId));
      }
    }
    
    super.doCanNotResume();
  } 

  private Variable getSuccessVariable()
  {
    // The variable is named with the step's prefix plus "success". It is created as a built-in
    // boolean on first use and reused afterward.
    String variableName = getVariablePrefix() + "success";
    Variable variable = getBusinessProcess().getVariable(variableName);
    if (variable == null)
    {
      variable = new Variable(variableName,
          Message.STEP_COMPLETED_SUCCESSFULLY_OBJECTS.args(getId()),
          SimpleType.BOOLEAN);
      variable.setBuiltIn(true);
      getBusinessProcess().addVariable(variable);
    }
    return variable;
  }

  private Variable getOutputVariable(JobDefinitionParameter paramDefn)
  {
    // The variable name is the step prefix plus the parameter name. A missing variable is created
    // with the type mapped by getType.
    String variableName = getVariableName(paramDefn);
    Variable variable = getBusinessProcess().getVariable(variableName);
    if (variable == null)
      variable = addVariable(paramDefn);
    return variable;
  }

  @Override
  List<String> getReferencedVariableNames()
  {
    ArrayList<String> referencedVariableNames = new ArrayList<String>();
    if (getJobClassName() != null)
    {
      JobDefinition jobDefn = JobDefinition.getInstance(getJobClassName());
      for (JobDefinitionParameter paramDefn : jobDefn.getOutputParameters())
        referencedVariableNames.add(getVariableName(paramDefn));
    }

    for (String paramName : _parameters.keySet())
    {
      try
      {
        Object value = getValue(paramName, getBusinessProcess());
        if (value instanceof RuntimeParameter)
        {
          String variableName = ((RuntimeParameter) value).getName();
          if (!referencedVariableNames.contains(variableName))
            referencedVariableNames.add(variableName);
        }
      }
      catch (RMException e)
      {
        error(getId(), e);
      }
    }
    return referencedVariableNames;
  }
  
  private String getVariableName(JobDefinitionParameter paramDefn)
  {
    return getVariablePrefix() + paramDefn.getParamName();
  }

  public String getJobClassName()
  {
    return _className;
  }

  public void setJobClassName(String className)
  {
    // Setting the same class name does nothing. Otherwise the old definition's output variables
    // are removed before the new definition's variables are added.
    if (ObjectUtil.equals(_className, className))
      return;

    removeVariables();
    _className = className;
    addVariables();
  }
  
  public boolean getExecuteImmediately() {
    return _executeImmediately;
  }
  
  public void setExecuteImmediately(boolean executeImmediately) {
    _executeImmediately = executeImmediately;
    
  }

  public int getScheduledHour()
  {
    return _schedHour;
  }

  public void setScheduledHour(int schedHour)
  {
    _schedHour = schedHour;
  }

  public int getScheduledMinute()
  {
    return _schedMin;
  }

  public void setScheduledMin(int schedMin)
  {
    _schedMin = schedMin;
  }

  public int getMinutesDelay()
  {
    return _minutesDelay;
  }

  public void setMinutesDelay(int delay)
  {
    _minutesDelay = delay;
  }
  
  
  public boolean getStopProcessOnFailure() {
    return _stopProcessOnFailure;
  }
  
  public void setStopProcessOnFailure(boolean stopProcessOnFailure) {
    _stopProcessOnFailure = stopProcessOnFailure;
    
  }
  
 /**
  * deletes the variables defined by this Execute Job Step's compatible job definition
  */
  private void removeVariables()
  {
    if (getJobClassName() == null)
      return;
    JobDefinition jobDefn = JobDefinition.getInstance(getJobClassName());
    if (jobDefn == null)
      return;
    // Only the output parameter variables are removed. The success variable does not depend on the
    // class name and stays in place.
    for (JobDefinitionParameter paramDefn : jobDefn.getOutputParameters())
    {
      Variable variable = getBusinessProcess().getVariable(
          getVariableName(paramDefn));
      if (variable != null)
        getBusinessProcess().removeVariable(variable);
    }
  }

  /**
   * Create the variables defined by this Execute Job Step's compatible job definition
   */
  private void addVariables()
  {
    // The success variable is created even when no class name is set, so it exists for every step
    // attached to a process.
    getSuccessVariable();

    if (getJobClassName() == null)
      return;
    JobDefinition jobDefn = JobDefinition.getInstance(getJobClassName());
    for (JobDefinitionParameter paramDefn : jobDefn.getOutputParameters())
      getOutputVariable(paramDefn);
  }

  private Variable addVariable(JobDefinitionParameter paramDefn)
  {
    Variable variable = new Variable(getVariableName(paramDefn), Message.STEP_RESULTS_OBJECTS.args(getId(), paramDefn.getParamName()), getType(paramDefn));
    variable.setBuiltIn(true);
    getBusinessProcess().addVariable(variable);
    
    return variable;
  }

  /**
   * maps the parameter's data type to a variable type
   */
  private static Type getType(JobDefinitionParameter parameter)
  {
    Type type;
    // For example, data type 2 maps to DATE. Any code other than 1, 2 or 3 maps to STRING.
    switch (parameter.getDataType().intValue())
    {
      case 1:
        type = SimpleType.INTEGER;
        break;
      case 2:
        type = SimpleType.DATE;
        break;
      case 3:
        type = SimpleType.BOOLEAN;
        break;
      default:
        type = SimpleType.STRING;
    }

    return type;
  }

  public void setValue(String paramName, Object value)
  {
    // A runtime parameter is stored by its name. When that name starts with "@", getValue turns it
    // back into a runtime parameter.
    if (value instanceof RuntimeParameter)
      value = ((RuntimeParameter) value).getName();
    getSerializableValue(paramName).set(value);
  }

  public Object getValue(String paramName, BusinessProcess process)
      throws RMException
  {
    // Reading an unknown name adds an empty entry through getSerializableValue. That entry is
    // later written out by createStepElement.
    Object value = getSerializableValue(paramName).get();
    if (value != null && value instanceof String
        && value.toString().startsWith("@"))
      return process.getRuntimeParameter(value.toString());
    return value;
  }

  /**
   * resolves the runtime parameters for this variable so that we get the value
   * for the step's parameter instead of the name for the variable that contains
   * the value
   */
  private Object getResolvedValue(String paramName, BusinessProcess process)
      throws RMException
  {
    // A runtime parameter is resolved using the type of the variable it names. A Date is then
    // formatted as a job-server string, so getStringValue's toString yields that format.
    Object value = getValue(paramName, process);
    if (value instanceof RuntimeParameter)
    {
      Type type = process.getType(value.toString());
      value = ((RuntimeParameter) value).resolve(type);
    }
    // Format date param value in Job server format.
    if(value instanceof Date)
      value = DateUtil.getDateInJobServerFormat((Date)value);
    return value;
  }

  private SerializableValue getSerializableValue(String paramName)
  {
    // Get-or-create: a missing name gets a new empty SerializableValue that is kept in
    // _parameters.
    SerializableValue serVal = _parameters.get(paramName);
    if (serVal == null)
    {
      serVal = new SerializableValue();
      _parameters.put(paramName, serVal);
    }
    return serVal;
  }

  public void setSubscriberValue(Object value, String type, boolean isUser)
  {
    SerializableValue[] serVal = null;
    // Nothing is stored when _subscribers is null. An entry already present for the key is left as
    // it is, so a new type is not applied to it.
    if(_subscribers != null) {
      serVal = _subscribers.get(value);
      if (serVal == null)
      {
        serVal = new SerializableValue[2];
        serVal[0] = new SerializableValue();
        serVal[1] = new SerializableValue();
        if(isUser) {
          serVal[0].set("User");
        } else {
          serVal[0].set("Group");
        }
        serVal[1].set(type);
        _subscribers.put(value.toString(), serVal);
      }
    }
  }

  public void clearParameters()
  {
    _parameters.clear();
  }

  @Override
  protected String toDisplay()
  {
    Message message = null;
    String jobName = getJobClassName();
    // Shows the simple class name of the job when one is set, and the generic label otherwise.
    if (jobName != null)
      message = MessageAdministration.EXECUTE_JOBNAME.args(ClassUtil.getSimpleName(jobName));
    else
      message = Message.EXECUTE_JOB;
    return message.getTranslatedText();
  }

  public HashMap<String, SerializableValue[]> getSubscribers()
  {
    return _subscribers;
  }

  public void setSubscribers(HashMap<String, SerializableValue[]> subscribers)
  {
    // Stores the given map reference, so later changes made through either reference affect the
    // same map.
    _subscribers = subscribers;
  }
  
  public void clearSubscribers()
  {
    if(_subscribers!=null)
      _subscribers.clear();
  }

  @Override
  public String toDebugString()
  {
    return ClassUtil.getSimpleName(this) + "(" + getId() + ", jobId=" + _jobId + ")";
  }
  
  /**
   * if the report subscription job is being executed, we need to add its parameters
   * @param reportName
   * @throws StepException 
   */
  private void addReportSubscriptionParameters(String reportName, Job job) throws StepException {
    // A blank report name adds nothing. Otherwise the standard reports are searched first, then
    // the custom reports, and a name found in neither throws.
    if(reportName == null || reportName.trim().length() <= 0)
      return;
    
    ReportDefinition report = ReportManager.getInstance().getReportByRef(reportName);
    if(report == null)
      report = ReportManager.getInstance().getCustomReportByRef(reportName);
    
    //if bp is referencing an invalid custom report we need to throw an exception
    if(report == null)
      throw new StepException(MessageReport.REPORT_NAME_IS_INVALID);

    for(ReportFilter filter : report.getFilters()) {
      ReportSubscriptionFilterParameterDefinition paramDefn = new ReportSubscriptionFilterParameterDefinition(filter);
      
      String stringValue = getStringValue(paramDefn);
      Expression value = null;
      try {
        // When the value does not parse as an expression over the report's source, value stays
        // null and the parameter is still added with a null expression.
        value = Expression.fromXML(report.getFrom(), stringValue);
      }
      catch(InvalidExpressionException e) {}
      
      job.addParameter(paramDefn.getParamName(), null, value);
    }
  }

}

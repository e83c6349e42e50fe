package com.jalvolio.app.pm.batch;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.pm.task.action.AssignTaskAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.upload.UploadRow;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The TaskBatchProcessor manages Task Batch Uploads.
 */
public class TaskBatchProcessor extends AbstractPGMInsertUpdateBatchProcessor {
    // the static logger
    public static final Logger s_log = Logger.getLogger(TaskBatchProcessor.class.getName());

    protected static final String s_projectKey = Task.project().getFullName();
    protected static final String s_projectNameKey = Task.project().name().getFullName();
    protected static final String s_projectRecordStateKey = Task.project().recordState().getFullName();
    protected static final String s_milestoneKey = Task.milestone().getFullName();
    protected static final String s_milestoneNameKey = Task.milestone().name().getFullName();
    protected static final String s_milestoneProjectKey = Task.milestone().project().getFullName();
    protected static final String s_assignedRoleIdKey = Task.assignedParty().id().getFullName();
    protected static final String s_assignedRoleNameKey = Task.assignedParty().name().getFullName();
    protected static final String s_assignedRoleRoleKey = Task.assignedParty().role().getFullName();
    protected static final String s_assignedUserKey = Task.assignedUser().getFullName();
    protected static final String s_assignedUserNameKey = Task.assignedUser().username().getFullName();
    protected static final String s_ownerNameKey = Task.owner().username().getFullName();
    protected static final String s_taskIdKey = Task.ID.getFullName();
    protected static final String s_taskTypeKey = Task.TYPE.getFullName();
    protected static final String s_taskStatusKey = Task.STATUS.getFullName();
    protected static final String s_taskNameKey = Task.NAME.getFullName();
    protected static final String s_taskDescriptionKey = Task.DESCRIPTION.getFullName();
    protected static final String s_taskDurationKey = Task.DURATION.getFullName();
    protected static final String s_taskScheduledStartDateKey = Task.SCHEDULED_START_DATE.getFullName();
    protected static final String s_taskcheduledEndDateKey = Task.SCHEDULED_END_DATE.getFullName();
    protected static final String s_taskActualDurationKey = Task.ACTUAL_DURATION.getFullName();
    protected static final String s_taskActualStartDateKey = Task.ACTUAL_START_DATE.getFullName();
    protected static final String s_taskActualEndDateKey = Task.ACTUAL_END_DATE.getFullName();
    protected static final String s_taskProjectedStartDateKey = Task.PROJECTED_START_DATE.getFullName();
    protected static final String s_taskProjectedEndDateKey = Task.PROJECTED_END_DATE.getFullName();
    protected static final String s_taskPercentComplete = Task.PERCENT_COMPLETE.getFullName();
    protected static final String s_taskRuleKey = Task.RULES.getFullName();
    protected static final String s_taskAllowDeleteKey = Task.ALLOW_DELETE.getFullName();
    protected static final String s_taskContractLinkKey = Task.CONTRACT_LINK.getFullName();
    protected static final String s_taskReminderDaysKey = Task.REMINDER_DAYS.getFullName();
    
    // the project objects to be evaluated postbatch update
    protected HashMap<String, Project> i_projectMap = new HashMap<String, Project>();
    // a boolean indicating if the batch upload needs to update assigned user.
    protected boolean i_isAssignUser = false;
    // the assigned username
    protected String i_assignedUsername = null;
    
    // static fields
    // list of attributes to HIDDEN in context of task batch upload. 
    protected static final List<String> s_attributesToHideInTaskBatch = new ArrayList<String>();
    static {
        // Attributes set by the system or by other flows; they are hidden from task upload
        // definitions.
        s_attributesToHideInTaskBatch.add(Task.ACTUAL_DURATION.getFullName());
        s_attributesToHideInTaskBatch.add(Task.ACTUAL_END_DATE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.ACTUAL_START_DATE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.ALLOW_DELETE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.CONTRACT.getFullName());
        s_attributesToHideInTaskBatch.add(Task.CONTRACT_LINK.getFullName());
        s_attributesToHideInTaskBatch.add(Task.LAST_VISITED_DATE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.PROJECTED_END_DATE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.PROJECTED_START_DATE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.SCHEDULED_END_DATE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.SOURCING_EVENT_CODE.getFullName());
        s_attributesToHideInTaskBatch.add(Task.SOURCING_LINK.getFullName());
        s_attributesToHideInTaskBatch.add(Task.STATUS.getFullName());    	
    }
    
    /**
     * Returns the list of attributes to hide in task batch processor
     * @return List
     */
    public static List<String> getBatchUploadAttributesToHide(){
        // Returns the shared mutable list itself; callers that change it affect every processor.
        return s_attributesToHideInTaskBatch;
    }
    
    /**
     * The class constructor
     */
    public TaskBatchProcessor(){
    	// Lets rows update existing tasks and not only insert new ones.
    	setSupportBatchUpdates(true);
    }
    
    // ************************************* Override methods ***************************************
    
    // getName method
    public Message getName(){
        return MessagePGM.TASK_UPLOADER_BATCH_PROCESSOR;
    }

    /**
     * Create a task batch upload definition form.
     */
    public BatchUploadDefinitionForm createUploadDefinitionForm() {
    	return new TaskBatchUploadDefinitionForm();
    }

    /**
     * Create a batch upload form.
     */
    public BatchUploadForm createUploadForm() {
    	return new BatchUploadForm();
    }

    public BusinessObjectDefinition getBusinessObjectDefinition(){
    	return Task.DEFINITION;
    }
    
    /**
     * Create a List of batch upload columns.
     * 
     * @return List The List of columns.
     */
    public List<BatchUploadColumnDefinition> getDefaultColumns()   {
        List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
        addColumn(columns, "* " + MessagePGM.TYPE.getTranslatedText(), Task.TYPE );
        addColumn(columns, "* " + Message.NAME.getTranslatedText(), Task.NAME, "lookup" );
        addColumn(columns, "* " + Message.PROJECT.getTranslatedText(), Task.project().name(), "lookup" );
        addColumn(columns, Message.MILESTONE.getTranslatedText(), Task.milestone().name(), "lookup" );
        addColumn(columns, Message.OWNER.getTranslatedText(), Task.owner().username() );
        addColumn(columns, Message.ASSIGNED_USER.getTranslatedText(), Task.assignedUser().username() );
        addColumn(columns, MessageVSM.ASSIGNED_ROLE.getTranslatedText(), Task.assignedParty().id() );
        addColumn(columns, "* " + Task.REMINDER_DAYS.getColumnLabel().getTranslatedText(), Task.REMINDER_DAYS );
        addColumn(columns, Task.PERCENT_COMPLETE.getFormLabel().getTranslatedText(), Task.PERCENT_COMPLETE );
        addColumn(columns, "* " + Task.DURATION.getFormLabel().getTranslatedText(), Task.DURATION );
        addColumn(columns, "* " + Task.DURATION_UNITS.getFormLabel().getTranslatedText(), Task.DURATION_UNITS );
        addColumn(columns, "* " + Task.SCHEDULED_START_DATE.getFormLabel().getTranslatedText(), Task.SCHEDULED_START_DATE);
        addColumn(columns, Message.DESCRIPTION.getTranslatedText(), Task.DESCRIPTION );
        return columns;
    }
    
    /**
     * Number of task records committed per batch.
     */
    protected int getBatchSize() {
        return 100;
    }

    /**
     * Use to set Additional Parameters on FormService.
     */
    protected void setAdditionalParametersOnFormService(AbstractFormService formService) {
        // set a parameter on the formService to allow lookups by record state
        formService.setEnableRecordStateLookup(true);
    }

    /**
     * Resets all instance fields that would need to be evaluated at the time of uploadRow
     *
     */
    private void resetVariables(){
        i_isAssignUser = false;
        i_assignedUsername = null;
    }
    
    /**
     * Override this to collect projects referenced by the selected tasks so that we can post update them when the
     * post update is called. 
     */
    protected void uploadRow(UploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
        try {
            super.uploadRow(uploadRow);
            if (uploadRow.wasCreated() || uploadRow.wasUpdated()){
                Task task = (Task) getCreatedOrUpdatedObject();
                if (task != null) {
                    Project project = task.getProject();
                    // Related-data updates are suppressed per task; projects are recalculated once
                    // per project in onPostBatchCommit instead.
                    task.setUpdateRelatedData(false);
                    
                    // store this project in a map so that updateAll of project can be called postUpload.
                    if (!i_projectMap.containsKey(project.getName())){
                        i_projectMap.put(project.getName(), project);
                    }
                }
            }
        }finally{
            // Runs even when the row fails, so assignment flags from one row never leak into the
            // next.
            resetVariables();
        }
    }

    /**
     * Helper logic to handle user-assignment in task upload validation. 
     */
    protected void processAdditionalAttributesPostUpload(UploadRow uploadRow) throws RMException{
        // do the assign user here only if this action.key != null
        if (uploadRow.getKey() != null){
            List<Message> errors = new ArrayList<Message>();
            assignUser(errors);
            // throw a validation exception if needed.
            if (!errors.isEmpty()){
                throw new ValidationException(errors);
            }
        }
    }    
    
    /**
     * Actions to be performed after all commits to batch is finished.
     * Update all projects referenced by edited tasks.
     */
    protected void onPostBatchCommit(List<UploadRow> committedRows) throws PersistenceException {
    	// execute a batch commit
    	PersistenceService.batchCommit();
    	// now call the superclass's logic
    	super.onPostBatchCommit(committedRows);

    	// obtain a list of all errors encountered during the updateAll call on suitable projects
    	List<Message> errors = new ArrayList<Message>();
    	
    	// map of the refetched projects, keyed by project name
    	HashMap<String, Project> updatedProjectMap = new HashMap<String, Project>();
    	
        // call updateAll on all applicable projects referenced by newly inserted/updated tasks.
    	for(Project proj : i_projectMap.values()){
    		// fetch the project again before updating it
    		proj = (Project) proj.refetch();
    		
            try {
            	updatedProjectMap.put(proj.getName(), proj);
            	proj.updateAll();
            }catch(RMException re){
                // collect errors
                errors.add(re.getReason());
            }
        }
    	//Update i_projectMap with the refetched objects
    	i_projectMap = updatedProjectMap;
    	
        // Now execute another batch commit
        PersistenceService.batchCommit();
        
    	// Runs afterUpdateAll on every refetched project and then empties the map for the next
    	// batch.
    	resetProjectMap();
    	
        // log the errors instead of throwing them
        s_log.error(errors);
    }
    
    /**
     * Perform additional validation. Here we check to see what kind of 
     * operation is about to be performed. This happens after each row is parsed and populated
     */
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException
    {
            List<Message> errors = new ArrayList<Message>();
            // call super which may invoke other subclass validation methods
            super.validateCreateOrUpdate(isCreateOrUpdate);
            
            HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
            
            // get project (must exist already)
            Project project = (Project)getObject(updateMap, Project.DEFINITION, s_projectKey, true);

            // assigned role logic. All that matters here is to remove assigned user from candidate list.
            if ((updateMap.containsKey(s_assignedRoleIdKey) && updateMap.get(s_assignedRoleIdKey) != null)
            		||(updateMap.containsKey(s_assignedRoleNameKey) && updateMap.get(s_assignedRoleNameKey) != null)
            		||(updateMap.containsKey(s_assignedRoleRoleKey) && updateMap.get(s_assignedRoleRoleKey) != null)){
            	// When any assigned-role value is present, the role wins and any assigned username
            	// in the row is dropped.
            	updateMap.remove(s_assignedUserNameKey);
            }else{
                // user assign logic
            	if (updateMap.containsKey(s_assignedUserNameKey)){
            		i_isAssignUser = true;
            		// The username is taken out of the update map so the generic update does not
            		// set it; assignUser applies it later through AssignTaskAction.
            		i_assignedUsername = (String) updateMap.remove(s_assignedUserNameKey);
            	}else{
            		// Check in the update Map to see if there are any attributes related to the 
            		// assigned user edge
            		Map<String, Object> auMap = getRelatedAttributes(updateMap, s_assignedUserKey, true);
            		if (auMap != null && auMap.size() > 0){
            			i_isAssignUser = true;

            			// Obtain the user and get the parameter that this is based on.
                		ApplicationUser user = (ApplicationUser)getObject(updateMap, ApplicationUser.DEFINITION, s_assignedUserKey, true);
                		if (user == null){
                			// A null here leaves the flag set with no user, so assignUser
                			// unassigns the task if it currently has a user.
                			i_assignedUsername = null;
                		}else{
                			i_assignedUsername = user.getUsername();
                		}
                		
                		// remove the embedded related attributes	
            			for(String key : auMap.keySet()){
            				// Embedded assigned-user attributes are stored as "<edge>.<attr>" keys
            				// and must be stripped as well, or the generic update would still
            				// apply them.
            				updateMap.remove(s_assignedUserKey + "." + key);
            			}
            		}
            	}
            }
            
            
            // TODO - enforce accesses by the assigned_user logged in
            // validate the task name if it is being created
            if (isCreateOrUpdate == 0 && StringUtil.isEmptyString((String)updateMap.get(s_taskNameKey))) {
                errors.add(MessagePGM.TASK_UPLOADER_MISSING_TASK_NAME);
            }
            
            validateLengthOfStringAttribute(Task.NAME, (String)updateMap.get(s_taskNameKey), errors);
            validateLengthOfStringAttribute(Task.DESCRIPTION, (String)updateMap.get(s_taskDescriptionKey), errors);
            
            validateProjectMileStone( errors, isCreateOrUpdate, project);
            
            // validate additional task fields
            validateTask(errors, isCreateOrUpdate);
            

            // check that if there were errors encountered. Only then raise an exception so that errors encountered above are not lost.
            if (errors.size() > 0){
                throw new ValidationException(errors);
            }

            // if project is a template, change its record state to -999
            if (project != null && project.isTemplate()){
                // Template projects are looked up under record state -999; this runs after
                // validation so that only accepted rows change the lookup.
                updateMap.put(s_projectRecordStateKey, -999);
            }
    }
    
    // ********************************* Helper methods ***************************************
    /**
     * helper method to validate various attributes of a Project Task
     * TODO - validate RULES and allow different format for RULES (like XML etc)
     * @param errors
     * @param isCreateOrUpdate
     * @return
     */
    private boolean validateTask(List<Message> errors, int isCreateOrUpdate){
        boolean valid = true;
        boolean isCreate = (isCreateOrUpdate==0);
        boolean isUpdate = (isCreateOrUpdate==1);
        
        HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
        String taskName = (String)updateMap.get(s_taskNameKey);
        String taskStatus = (String)updateMap.get(s_taskStatusKey);
        String taskType = (String)updateMap.get(s_taskTypeKey);
        Object percentComplete     =   updateMap.get(s_taskPercentComplete);  
        Object duration              =  updateMap.get(s_taskDurationKey);
        Object scheduledStartDate    =  updateMap.get(s_taskScheduledStartDateKey);
        Object reminderDay           =  updateMap.get(s_taskReminderDaysKey);
        
        // TODO - validate if rules are in the right format
        
        // validate integer values (like reminder day)
        if (reminderDay != null){
            // The "valid &&" short-circuit skips later validators once one fails, so their errors
            // are not added.
            valid = valid && validateIntegerValidationValues(Task.REMINDER_DAYS, reminderDay, errors);
        }
        
        // validate duration units are valid
        valid = valid && validateValidationValues(Task.DURATION_UNITS, errors);
        
        // TODO - perform validation on RULES field

        if(isCreate){
            //create new task
            valid = valid && validateType(Task.TYPE.getValidationReferenceCategory(),taskType, errors);
            
            // for create of Task, duration and scheduled_start_date must be non-null
            if (duration == null)
            {
                errors.add(Message.YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS.args(Task.DURATION.getFullName()));
                valid = false;
            }
            if (scheduledStartDate == null){
                errors.add(Message.YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS.args(Task.SCHEDULED_START_DATE.getFullName()));
                valid = false;
            }
            // TODO - validate start date cannot be before the Project start date
            
            // the status of this task cannot be changed by the user. It gets set by the system.
            taskStatus = "Unscheduled";
            // On create the status is always forced to "Unscheduled", whatever the row supplied,
            // so the check that follows always removes percent complete.
            updateMap.put(s_taskStatusKey, taskStatus);

            if(    taskStatus.equalsIgnoreCase("Unscheduled")
                    || taskStatus.equalsIgnoreCase("Complete")){
                updateMap.remove(s_taskPercentComplete);
            }
        } else if(isUpdate){
            Task task = (Task) getSavedObject();
            if (taskName == null){
                taskName = task.getName();
            }
            
            //If task is being updated
            if (updateMap.containsKey(s_taskDurationKey)) {
                // Make sure duration isn't subjected to be empty
                if(duration == null) {
                    errors.add(Message.YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS.args(Task.DURATION.getFullName()));
                    valid = false;
                }
            }
           
            // for update of Task, the type is required and must match the saved type
            if (taskType != null) {
                Map<String,Reference> validTypes = Reference.getReferenceMap("task_type");
                for (Iterator<String> keyIt = validTypes.keySet().iterator(); keyIt.hasNext(); ) {
                    Reference ref = validTypes.get(keyIt.next());
                    if (taskType.equals(ref.getText()) || taskType.equals(ref.getSubcategory())) {
                        // A type given either by display text or by subcategory is normalized to
                        // the subcategory before it is compared with the saved type.
                        taskType = ref.getSubcategory();
                        break;
                    }
                }
                if ( taskType != null && !taskType.equals(task.getType())){
                    errors.add(MessagePGM.TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_STATUS_OR_TYPE_FOR_THE_TASK.args(taskName));
                    valid = false;
                }
            } else {
                // On update a type column is required even though it may not differ from the saved
                // type.
                errors.add(Message.YOU_MUST_PROVIDE_A_VALUE_FOR_OBJECTS.args(Task.TYPE.getFullName()));
                valid = false;
            }
            
            //If task is being updated and percent complete is provided, that value 
            // cannot be changed for an inactive task 
            if (percentComplete != null) {
                if (!task.isActive()) {
                    Integer value = getIntegerValidationValues(Task.PERCENT_COMPLETE, percentComplete);
                    if (task.getPercentComplete() != null && !task.getPercentComplete().equals(value)){
                        errors.add(MessagePGM.TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_PERCENT_COMPLETE_FOR_THE_INACTIVE_TASK.args(taskName));
                        valid = false;
                    }                    
                } else {
                    valid = valid && validateIntegerValidationValues(Task.PERCENT_COMPLETE, percentComplete, errors);
                }
            } else {
                // When no percent complete is given on update, the saved value is written back so
                // the update does not clear it.
                updateMap.put(s_taskPercentComplete, task.getPercentComplete());
            }

            // check for completed tasks
            if (task.isClosed() || task.isComplete()) {
                //Verify that the assigned user is what it was previously if task is complete
                if (i_isAssignUser && null != task.getAssignedUser()
                        && StringUtil.stringsDifferent(i_assignedUsername, task.getAssignedUser().getUsername())){
                    // Compared only when the batch row flagged an assignment and the task already
                    // has a user; a row that leaves the user out never trips this check.
                    errors.add(MessagePGM.TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_ASSIGNED_USER_FOR_THE_COMPLETE_TASK.args(taskName));
                    valid = false;
                }
                if (duration != null){
                    try {
                        // Duration arrives either as a Double or as text; text that is not a
                        // number lands in the NumberFormatException branch as a row error.
                        double d = (duration instanceof Double) ? ((Double) duration).doubleValue() : Double.parseDouble((String)duration);
                        // The tolerance avoids false changes from floating-point parsing; for
                        // example, a saved 2.0 against an uploaded "2.00000001" counts as
                        // unchanged.
                        if(Math.abs(task.getDuration().doubleValue()-d) > 0.0000001) {
                            errors.add(MessagePGM.TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_DURATION_FOR_THE_COMPLETE_TASK.args(taskName));
                            valid = false;
                        }
                    }catch(NumberFormatException ne){
                        errors.add(new Message(ne.getMessage()));
                        valid = false;
                    }
                }
            } 
            
            //If task is being updated and the scheduled start date is not null
            if (updateMap.get(s_taskScheduledStartDateKey) != null && (task.isUnscheduled() || task.isScheduled())) {
                if (task.hasAutoStartRules()) {
                    // automatic start date cannot be updated
                    // TODO - throw validation message here?
                }
            }
            
        }  
        return valid;
    }
    
    /**
     * Validate that project and milestone exist, the milestone is related to project, that values for project
     * aren't being updated. Also validates that if only task id is provided, that the requested action is 
     * for an update, not a create.
     * @param errors
     * @param isCreateOrUpdate
     * @return
     */
    private boolean validateProjectMileStone(List<Message> errors, int isCreateOrUpdate, Project proj){
        boolean valid = true;
        boolean isCreate = (isCreateOrUpdate==0);
        boolean isUpdate = (isCreateOrUpdate==1);

        HashMap<String, Object> updateMap = getUpdateValuesByAttributeName();
        
        if(proj != null){
            // check for closed project
            String projectName = proj.getName();
            // Closed or complete projects block only the creation of tasks, not updates.
            if((proj.getStatus().equals("Closed") || proj.getStatus().equals("Complete"))&& isCreateOrUpdate == 0){
                errors.add(MessagePGM.TASK_UPLOADER_CAN_NOT_IMPORT_A_TASK_INTO_CLOSED.args(Message.PROJECT, projectName));
                valid = false;
            }

            // check milestone - TODO this will occur each time for each row. Can we optimize this?
            updateMap.put(s_milestoneProjectKey, proj);
            Milestone milestone = (Milestone)getObject(updateMap, Milestone.DEFINITION, s_milestoneKey, false);
            updateMap.remove(s_milestoneProjectKey);
            if(milestone!=null){
                // check for completed milestone
                String milestoneName = milestone.getName();
                if(milestone.isComplete()&& isCreateOrUpdate == 0){
                    errors.add(MessagePGM.TASK_UPLOADER_CAN_NOT_IMPORT_A_TASK_INTO_CLOSED.args(Message.MILESTONE, milestoneName));
                    valid = false;
                }
            }
            
            if(isUpdate){
                // check that project and milestone have same value as saved values
                Task task = (Task)getSavedObject();
                // Both sides may be null; a null milestone on an update must match a saved task
                // that has no milestone.
                if (!ObjectUtil.equals(task.getProject(), proj) || !ObjectUtil.equals(task.getMilestone(), milestone)){
                    errors.add(MessagePGM.TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_PROJECT_OR_MILESTONE_FOR_THE_TASK.args(task.getName()));
                    valid = false;
                }
            } else if(isCreate){
                // a task id cannot be given when creating a task
                Object taskId = updateMap.get(s_taskIdKey);
                if (taskId != null){
                    errors.add(MessagePGM.TASK_UPLOADER_NOT_ALLOWED_TO_CREATE_TASK_BASED_ON_TASK_ID);
                    valid = false;
                }
            }   
        } else if(isCreate){
            // create a task cannot be allowed without a project
            StringBuffer projAttrsString = new StringBuffer();
            for (String key: updateMap.keySet()){
                if (key.startsWith(s_projectKey)){
                    // Collects the project values the row supplied so that the error shows what
                    // failed to resolve.
                    projAttrsString.append(key + "=" + updateMap.get(key) + ", ");
                }
            }
            errors.add(Message.INVALID_OBJECT_VALUE.args(Message.PROJECT, projAttrsString.toString()));
            valid = false;
        }else if(isUpdate){
            // check that the updateMap has no project attribute. Can't be updated in this case
            Task task = (Task)getSavedObject();
            Map<String, Object> projAttrMap = getRelatedAttributes(updateMap, s_projectKey, true);
            // With no project resolved on update, any project attribute in the row is treated as
            // an attempted change.
            if (!projAttrMap.isEmpty()){
                // There are project updates - cannot allow
                errors.add(MessagePGM.TASK_UPLOADER_NOT_ALLOWED_TO_UPDATE_PROJECT_OR_MILESTONE_FOR_THE_TASK.args(task.getName()));
                valid = false;
            }
        }
        return valid;
    }

    /**
     * helper function to handle assigning a user to a task.
     * @param errors
     * @return
     */
    private boolean assignUser(List<Message> errors){
        boolean valid = true;
        if (i_isAssignUser){
            // the validate method has flagged the assignment and stripped the user out of the attributes.
            // Look up the requested user and assign it if it differs from the current one.
            ApplicationUser existingUser = null;
            Task task = null;
            try {
                task = (Task)getCreatedOrUpdatedObject();
                existingUser = task.getAssignedUser();
                // A null username means unassign; only a username given but not found is an error.
                ApplicationUser assignedUser = i_assignedUsername!=null? (ApplicationUser) ApplicationUser.findByUsername(i_assignedUsername):null;
                if(assignedUser == null && i_assignedUsername!=null){
                    errors.add(MessagePGM.TASK_UPLOADER_COULD_NOT_FIND_ASSIGNED_USER.args(i_assignedUsername));
                    valid = false;
                } else if (!ObjectUtil.equals(existingUser, assignedUser)){
                    // the requested user differs from the one that's assigned.
                    AssignTaskAction da = new AssignTaskAction();
                    da.setCandidateUser(assignedUser);
                    performDataAction(da);
                }
            } catch (RMException e) {
                // reset task to its previously assigned user
                if (task != null){
                    // Restores the prior user in memory so a failed assign action does not leave a
                    // partial change on the task.
                    task.setAssignedUser(existingUser);
                }
                errors.add(e.getReason());
                valid = false;
            }
        }
        return valid;
    }
    
    /**
     * Reset all the project data
     */
    public void resetProjectMap() {
    	Iterator<Project> it = i_projectMap.values().iterator();
    	
    	// call afterUpdate on all
        while (it.hasNext()){
        	Project proj = it.next();
        	// The false argument is passed to every project without condition; the map is cleared
        	// only after all of them have run.
        	proj.afterUpdateAll(false);
        }
        // clear the map
        i_projectMap.clear();
    }

}

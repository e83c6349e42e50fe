/*
 * Handles form-based batch updates of Task records on top of the generic form service.
 * getEntityMap takes the per-entity value maps built by the base class. It copies the task's
 * project values into the milestone and assigned-party maps whenever either of those carries a
 * real value. populateObject lets the base class fill the task, then may move a user-supplied
 * scheduled start date to the start of its day. validateObject rejects a scheduled start date in
 * the past when the task is new, or when an attribute other than the assigned user fields has
 * changed.
 */
package com.jalvolio.app.pm.batch;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.util.BusinessCalendar;
import com.jalvolio.util.ObjectUtil;

import java.util.Date;
import java.util.HashMap;

public class TaskFormService<E extends Persistent> extends AbstractFormService<E> {

	public TaskFormService() {
		super(Task.DEFINITION);
	}

	@Override
	protected HashMap<Attribute, HashMap<String, Object>> getEntityMap(HashMap<String, Object> updateValuesByAttributeName) throws RMException {
		// The base map is keyed by the related attribute, and each value maps that entity's
		// attribute names to the submitted values.
		HashMap<Attribute, HashMap<String, Object>> entityMap = super.getEntityMap(updateValuesByAttributeName);
		
		HashMap<String, Object> projectMap = entityMap.get(Task.project());
		HashMap<String, Object> milestoneMap = entityMap.get(Task.milestone()); 
		HashMap<String, Object> assignedRoleMap = entityMap.get(Task.assignedParty());
		String projectAttrKey;
		
		// add project information 
		if(milestoneMap != null && !milestoneMap.isEmpty()) {
			boolean isAddProjectInfo = false;
			for(String key : milestoneMap.keySet()) {
				Object value = milestoneMap.get(key);
				if(value != null) {
					// Milestone attribute hit. Add Project attributes to the milestone map. 
					isAddProjectInfo = true;
					break;
				}
			}
			if(isAddProjectInfo) {
				for(String key : projectMap.keySet()) {
					// Each project key is prefixed with the full name of the milestone's project
					// attribute, so the values are addressed through that relation.
					projectAttrKey = Milestone.project().getFullName() + "." + key;
					milestoneMap.put(projectAttrKey, projectMap.get(key));
				}			
			}
			
		}
		
		// Same rule for the assigned party, using the full name of Party.project() as the prefix.
		if(assignedRoleMap != null && !assignedRoleMap.isEmpty()) {
			boolean isAddProjectInfo = false;
			for(String key : assignedRoleMap.keySet()) {
				Object value = assignedRoleMap.get(key);
				if(value != null) {
					// One of the Party attributes hit. Add Project attributes to the party map. 
					isAddProjectInfo = true;
					break;
				}
			}
			if(isAddProjectInfo) {
				for(String key : projectMap.keySet()) {
					projectAttrKey = Party.project().getFullName() + "." + key;
					assignedRoleMap.put(projectAttrKey, projectMap.get(key));
				}			
			}
			
		}
		
		return entityMap;
	}
	
	/**
	 * Delegates to the three-argument overload without updating dataset properties.
	 */
	protected void populateObject(Persistent object, HashMap<String,Object> updateValuesByAttributeName) throws RMException {
		populateObject(object, updateValuesByAttributeName, false);
	}	
	
	@Override
	protected void populateObject(Persistent object, HashMap<String,Object> updateValuesByAttributeName, boolean shouldUpdateDatasetProperties) throws RMException {
		// Runs first so the task already holds the submitted start date before it is adjusted;
		// objects that are not tasks get only this base population.
		super.populateObject(object, updateValuesByAttributeName, shouldUpdateDatasetProperties);
		
		if(object == null || !(object instanceof Task)){
			return;
		}
		
		// only reset the scheduled start date to the beginning of the day 
		// if the user has set the ScheduledStartDate attribute AND the underlying 
		// dateformat isn't datetime (with hours minutes and seconds)
		Task task = (Task)object;		
		if((updateValuesByAttributeName.get(TaskBatchProcessor.s_taskScheduledStartDateKey) != null) && 
				(task.isUnscheduled() || task.isScheduled()) && 
				!task.hasAutoStartRules()) {
			String dateFormat = getDateFormat();
			// A null format counts as date-only. A format containing "H:m:s" keeps the entered
			// time unchanged.
			if((dateFormat == null) || (!dateFormat.contains("H:m:s"))){
				if(updateValuesByAttributeName.get(TaskBatchProcessor.s_taskScheduledStartDateKey) != null) {
					// user has set the scheduled start date 
					if((task.isUnscheduled() || task.isScheduled()) && !task.hasAutoStartRules()) {
						Date date = task.getScheduledStartDate();
				        BusinessCalendar bc = new BusinessCalendar();
				        // The date is replaced with the value BusinessCalendar.getStartOfDay
				        // returns for it.
				        Date newdate = bc.getStartOfDay(date);
				        task.setScheduledStartDate(newdate);
					}
				}
			}
		}
	}

	/**
	 * An isCreateOrUpdate of 0 always triggers the date check. Any other value checks only if some
	 * attribute in origValues now differs, compared with ObjectUtil.equals. Tasks that are neither
	 * unscheduled nor scheduled are never checked.
	 */
	protected void validateObject(final int isCreateOrUpdate, Persistent object,
			HashMap<Attribute, Object> origValues, HashMap<String,Object> updateValuesByAttributeName)
			throws ValidationException {
		
		if(object == null || !(object instanceof Task)){
			return;
		}
		
		Task task = (Task)object;
		if (task != null && (task.isUnscheduled() || task.isScheduled())) {
			boolean taskCreatedOrUpdated = isCreateOrUpdate == 0;  
			
			if (!taskCreatedOrUpdated) {
				for(Attribute attribute : origValues.keySet()) {
					// Changes to the assigned user are ignored; any other changed attribute triggers the validation.
					if(!TaskBatchProcessor.s_assignedUserKey.equals(attribute.getName())
							&& !TaskBatchProcessor.s_assignedUserNameKey.equals(attribute.getName())
							&& !ObjectUtil.equals(task.getValue(attribute), origValues.get(attribute))) {
						taskCreatedOrUpdated = true;
						break;
					}	
				}
			}
			
			if (taskCreatedOrUpdated) {
				// Reads the task's current value, i.e. after population, not the original one.
				Date startDate = (Date)task.getValue(Task.SCHEDULED_START_DATE); 
				if (Task.isScheduledStartDateInPast(startDate)) {
					// The message argument is the scheduled-start-date key.
					throw new ValidationException(Message.OBJECT_CANNOT_BE_IN_THE_PAST.args(TaskBatchProcessor.s_taskScheduledStartDateKey));
				}
			}
		}
	}
}

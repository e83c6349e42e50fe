/*
 * Edits a project task: the constructor lays out the task's controls and related tabs and drops
 * task types for suite applications that aren't installed. setObject fills defaults into unsaved
 * tasks, locks or shows fields by task state, and fills the assigned-party list from the project's
 * parties grouped by role. A change to start date or duration units, and every applyChanges,
 * recomputes the scheduled end date from start, duration and units. validateControls gathers date
 * errors plus checks for uploaded tasks, and commitChanges saves milestone and project before the
 * task, then renames the task rules that depend on it.
 */
package com.jalvolio.app.pm.task;

import com.jalvolio.app.pm.Status;
import com.jalvolio.app.pm.WorkflowEnabledForm;
import com.jalvolio.app.pm.supplier.RelatedSupplierTab;
import com.jalvolio.app.pm.task.action.AssignTaskAction;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.table.TableUtil;
import com.jalvolio.util.BusinessCalendar;
import com.jalvolio.util.ObjectUtil;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

public class TaskForm extends WorkflowEnabledForm {
	
	private static final Logger s_log = Logger.getLogger(TaskForm.class.getName());

    private SelectControl _assignedParty;
    private SelectControl _percentComplete;
    /**
     * Set by the two option initializers from the suite applications property, and left false
     * until they run.
     */
    protected boolean _sourcingAppInstalled = false;
    protected boolean _contractAppInstalled = false;

    /**
     * setObject compares this option's code with the task's percent complete to pick it when the
     * stored value is 100.
     */
    public static final SelectOption ONE_HUNDRED_PERCENT = new SelectOption(100, new Message("100%"));
    
	/**
	 * Delegates to the public constructor with type "Default".
	 */
	protected TaskForm() {
		this("Default");
	}

    /**
     * Controls are added in display order, and startNewRow(true) splits the header fields from the
     * description, project and milestone. The two option initializers run last and cast the
     * Task.TYPE control to SelectControl, so that control must already exist by then.
     */
    public TaskForm(String type) {
        super(Task.DEFINITION, Message.TASK_DETAILS, Task.TYPE);
        setPreferredWidth(950);
        setPreferredHeight(500);

        addControl(Task.STATUS);
        
        addControl(Task.NAME);

        // Kept in a field so setObject can refill its options from the project's parties; picking
        // a party copies that party's user into the assigned user control.
        _assignedParty = new SelectControl(Task.ASSIGNED_PARTY.getFormLabel(), false);
        _assignedParty.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                TaskForm.this.doAssignedPartyChanged();
            }
        });

        addControl(Task.ASSIGNED_PARTY, _assignedParty);
        
        // The owner popup is limited by the query from getRowLevelSecurity, and its clear button
        // is hidden so the owner can't be blanked from the popup.
        FormControl ownerControl = addControl(Task.OWNER, ControlType.POPUP_LIST);
        if (ownerControl instanceof PopupListControl) {
            PopupListControl popup = (PopupListControl)ownerControl;
            popup.setRowLevelSecurity(getRowLevelSecurity());
            popup.setShowClearButton(false);
        }

        FormControl assignedUser = addControl(Task.ASSIGNED_USER);
        assignedUser.setNullText(Message.UNASSIGNED);
        addControl(Task.REMINDER_DAYS);
        // The cast assumes the percent complete field builds a SelectControl; setObject later
        // turns its editing on or off by task state.
        _percentComplete = (SelectControl)addControl(Task.PERCENT_COMPLETE);

        // Duration is limited to the range 0 to 1000 in whatever units are selected.
        NumberControl durationCtrl = (NumberControl) addControl(Task.DURATION);
        durationCtrl.setRangeMin(0);
        durationCtrl.setRangeMax(1000);

        FormControl durationUnits = addControl(Task.DURATION_UNITS);
        durationUnits.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                updateScheduledEndDate();
            }
        });
        // Built by hand instead of through addControl's default so the time part shows and a
        // change listener can be attached; the help text falls back to the form label when the
        // field has no description.
        DateControl startDate = (DateControl) Task.SCHEDULED_START_DATE.createDefaultControl();

        startDate.setTimeVisible();
        Message startDateDescription = Task.SCHEDULED_START_DATE.getDescription();
        if (startDateDescription == null) startDateDescription = Task.SCHEDULED_START_DATE.getFormLabel();
        startDate.setHelpText(startDateDescription);
        startDate.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                TaskForm.this.doStartDateChanged();
            }
        });
        addControl(Task.SCHEDULED_START_DATE, startDate);

        addControl(Task.SCHEDULED_END_DATE);

        // Stays hidden until setObject shows it for a saved, completed task.
        addControl(Task.ACTUAL_DURATION_DESCRIPTION).setVisible(false);

        startNewRow(true);

        addControl(Task.DESCRIPTION);
        addControl(Task.PROJECT);
        addControl(Task.MILESTONE);


        addRelatedTab(Task.PARTIES);
        addRelatedTab(Task.RULES);
        RelatedTableTab issuesTab = addRelatedTab(Task.ISSUES);
        issuesTab.setStateful(false);
        addRelatedTab(Task.SAVINGS);
        
        RelatedSupplierTab suppliersTab = new RelatedSupplierTab(this);
        suppliersTab.setStateful(false);
        addRelatedTab(suppliersTab);
        
        initializeSourcingEventTypeOption();
        initializeContractTypeOption();
        
    }

   // removes the sourcing event task type when the sourcing application isn't installed
	private void initializeSourcingEventTypeOption(){
		// Result is kept in _sourcingAppInstalled; the task type list is only trimmed when the
		// application is reported missing.
		_sourcingAppInstalled = SuiteApplicationsProperty.getInstance().isAppInstalled("ESP");

		if (!_sourcingAppInstalled) {
			SelectControl sc = (SelectControl) getControl(Task.TYPE);
			int optionCount = sc.getOptionCount();
			Integer optionIndex = null;
			// The scan starts at index 1, so option 0 is never examined. Only the first option
			// whose code matches is removed, and a null index means no match, so nothing is
			// removed.
			for (int i = 1; i < optionCount; i++) {
				SelectOption so = (SelectOption) sc.getOption(i);
				if("SourcingEvent".equals(so.getCode())){
					optionIndex = i;
					break;
				}
			}
			if(optionIndex !=null){
				((SelectControl) getControl(Task.TYPE)).removeOption(optionIndex);
			}
			
		}
		
	}

	// removes the contract task type when the contract application isn't installed
	private void initializeContractTypeOption(){
		// Same scan as the sourcing event initializer, here for the "Contract" type code, with the
		// result kept in _contractAppInstalled.
		_contractAppInstalled = SuiteApplicationsProperty.getInstance().isAppInstalled("ECM");
		
		if (!_contractAppInstalled) {
			SelectControl sc = (SelectControl) getControl(Task.TYPE);
			int optionCount = sc.getOptionCount();
			Integer optionIndex = null;
			for (int i = 1; i < optionCount; i++) {
				SelectOption so = (SelectOption) sc.getOption(i);
				if("Contract".equals(so.getCode())){
					optionIndex = i;
					break;
				}
			}
			if(optionIndex !=null){
				((SelectControl) getControl(Task.TYPE)).removeOption(optionIndex);
			}
			
		}
		
	}
    
    @Override
    protected void doTypeChanged() {
        super.doTypeChanged();
        
    }
    
    /**
     * The end date is recomputed only when the control holds a start date that differs from the
     * task's stored one, compared by millisecond time. Picking the same instant again, or clearing
     * the field, leaves the end date as it is.
     */
    private void doStartDateChanged() {
    	FormControl dateControl = getControl(Task.SCHEDULED_START_DATE);
    	if (dateControl != null) {
    		Date startDate = (Date) dateControl.getValue();
    		Task task = (Task) getObject();
    		if (startDate != null && (task.getScheduledStartDate() == null || task.getScheduledStartDate().getTime() != startDate.getTime()))
    			updateScheduledEndDate();
    	}
    }

    /**
     * Errors from the superclass and from the date checks are gathered into one list and thrown
     * together at the end. The uploaded-task checks below throw at once instead, and that drops
     * any errors gathered so far.
     */
    @Override
    public void validateControls() throws ValidationException {
    	
    	ArrayList<Message> errors = new ArrayList<Message>();
    	// Used only to print the project start date inside the error messages.
    	DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
    	
    	try {
    		super.validateControls();
    	} catch (ValidationException e) {
    		errors.addAll(e.getReasons());
    	}
    	
	    FormControl statusCtrl = this.getControl(Task.STATUS);
	    if (statusCtrl != null && statusCtrl.getValue() != null) {
		    String status = (String) statusCtrl.getValue();
		    // The date checks run only for a status that is neither one of
		    // Status.getActiveStatuses() nor "Complete". Tasks already under way or finished are
		    // not held to their original schedule.
		    if (status != null && (!Status.getActiveStatuses().contains(status) && !status.equals("Complete"))) {
				FormControl dateControl = this.getControl(Task.SCHEDULED_START_DATE);
				if (dateControl != null && !isServiceRequest()) {
					Date startDate = (Date) dateControl.getValue();
					if (Task.isScheduledStartDateInPast(startDate)) {
						// The control shows a generic message naming the value, while the gathered
						// error names the control's label so it reads well in a summary.
						dateControl.setErrorMessage(Message.OBJECT_CANNOT_BE_IN_THE_PAST.args(new Object[]{Message.VALUE}));
						errors.add(Message.OBJECT_CANNOT_BE_IN_THE_PAST.args(new Object[]{dateControl.getLabel()}));
					}
				}
				FormControl projectCtrl = this.getControl(Task.PROJECT);
			    if (projectCtrl != null && projectCtrl.getValue() != null) {
			    	Date projectStartDate = ((Project) projectCtrl.getValue()).getStartDate();
			    	if (dateControl != null) {
			    		Date startDate = (Date) dateControl.getValue();
			    		// A task set to start even one minute before its project's start date
			    		// fails here; a missing date on either side skips the check.
			    		if (startDate != null && projectStartDate != null && startDate.before(projectStartDate)) {
			    			dateControl.setErrorMessage(MessagePGM.TASK_CANNOT_BE_SCHEDULED_TO_START_BEFORE_OBJECT_SHORT.args(new Object[]{Project.DEFINITION.toString().toLowerCase(), dateFormat.format(projectStartDate)}));
							errors.add(MessagePGM.TASK_CANNOT_BE_SCHEDULED_TO_START_BEFORE_OBJECT.args(new Object[]{Project.DEFINITION.toString().toLowerCase(), dateFormat.format(projectStartDate)}));
			    		}
			    	}	
			    }
		    }
	    }

	    //Task fields validation of Task uploader.
	    if (isServiceRequest()) {
	    	// For service requests (the task uploader), the assigned party must be one of the
	    	// options setObject filled in from the project. The owner must also pass the popup's
	    	// row-level query.
	    	Task task = (Task) getObject();
			if (task.getAssignedParty() != null && !this._assignedParty.containsOption(task.getAssignedParty())) {
				throw new ValidationException(MessagePGM.TASK_UPLOADER_INVALID_ASSIGNED_ROLE.args(new Object[]{task.getAssignedParty()}));
			}
			FormControl ownerControl = this.getControl(Task.OWNER);
			if (ownerControl instanceof PopupListControl) {
				PopupListControl popup = (PopupListControl) ownerControl;
				ApplicationUser owner = (ApplicationUser) popup.getValue();
				if (owner != null) {
					ObjectQuery<? extends Persistent> rls = popup.getRowLevelSecurity();
					// The query is narrowed to the owner's username, so an empty result means that
					// user is outside the allowed owner set.
					rls = rls.and(ApplicationUser.USERNAME.isEqualTo(owner.getUsername()));
					ObjectList<? extends Persistent> result = rls.execute();
					if (result.size() < 1) {
						throw new ValidationException(MessagePGM.TASK_UPLOADER_USER_IS_NOT_PERMITTED_TO_BE_THE_OWNER_OF_THE_TASK.args(new Object[] {owner.getUsername()}));
					}
				} else {
					// An uploaded task with no owner gets the current application user as owner,
					// and no error is raised.
					owner = (ApplicationUser) ApplicationUser.getInstance();
					popup.setValue(owner);
				}
			}
	    }
	    
	    // One exception carries every gathered reason, so the user sees all date problems at once.
	    if (!errors.isEmpty()) throw new ValidationException(errors);
	    
    }

    /**
     * Copies the chosen party's user into the assigned user control. Choosing no party leaves the
     * current assigned user untouched.
     */
    private void doAssignedPartyChanged() {
        FormControl partyControl = getControl(Task.ASSIGNED_PARTY);
        if (partyControl != null) {
            Party party = (Party)partyControl.getValue();
            FormControl assignedUserControl = getControl(Task.ASSIGNED_USER);
            if (party != null && assignedUserControl != null) {
                assignedUserControl.setValue(party.getUser());
            }
        }
    }

    /**
     * Returns without change if any of the four controls is missing or duration or units is empty.
     * A null start date also leaves the end date as it is. Otherwise the end date comes from
     * Task.calculateScheduledEndDate with the duration converted to a double.
     */
    private void updateScheduledEndDate() {
        FormControl startDateCtrl = getControl(Task.SCHEDULED_START_DATE);
        FormControl endDateCtrl = getControl(Task.SCHEDULED_END_DATE);
        FormControl durationCtrl = getControl(Task.DURATION);
        FormControl durationUnitsCtrl = getControl(Task.DURATION_UNITS);
        if (startDateCtrl == null || endDateCtrl == null || durationCtrl == null || durationUnitsCtrl == null || durationCtrl.getValue() == null || durationUnitsCtrl.getValue() == null) return;
        Date startDate = (Date) startDateCtrl.getValue();
        Double duration = ((Number) durationCtrl.getValue()).doubleValue();
        String durationUnits = (String) durationUnitsCtrl.getValue();
        if (startDate != null) {
            endDateCtrl.setValue(Task.calculateScheduledEndDate(startDate, duration, durationUnits));
        }
    }

    /**
     * Tasks are never reported as incomplete to the workflow superclass.
     */
    @Override
    protected boolean isIncomplete(Persistent object) {
        return false;
    }

    @Override
    protected void doSubmit() {
        // Submitting is not supported from this form; any call throws.
        throw new UnsupportedOperationException();
    }

    /**
     * Locks the sourcing event code along with duration and units, so it is locked in both places
     * this is called.
     */
    private void disableDurationFields() {
        FormControl durationCtrl = getControl(Task.DURATION);
        if (durationCtrl != null) {
            durationCtrl.setEditable(false);
        }
        FormControl durationUnitsCtrl = getControl(Task.DURATION_UNITS);
        if (durationUnitsCtrl != null) {
            durationUnitsCtrl.setEditable(false);
        }
        FormControl sourcingEventCtrl = getControl(Task.SOURCING_EVENT_CODE);
        if (sourcingEventCtrl != null) {
            sourcingEventCtrl.setEditable(false);
        }
    }
    
    /**
     * Defaults are written onto the task before super.setObject loads it into the controls, so new
     * tasks open with them filled in. Editing, visibility and party-list changes follow after the
     * load.
     */
    @Override
    public void setObject(Persistent object) {
        Task task = (Task)object;

        FormControl projectCtrl = getControl(Task.PROJECT);
        FormControl milestoneCtrl = getControl(Task.MILESTONE);

        // Duration fields are locked for completed or closed tasks, whether saved or not.
        if (task.isComplete() || task.isClosed()) {
            disableDurationFields();
        }
        
        if (projectCtrl != null) {
        	// Project and milestone are shown read-only when set and hidden when absent, so a task
        	// can't be moved between projects here.
        	if (task.getProject() == null) { 
        		projectCtrl.setVisible(false);
        	}
        	else {
        		projectCtrl.setVisible(true);
        		projectCtrl.setEditable(false);
        	}
        }
        
        if (milestoneCtrl != null) {
        	if (task.getMilestone() == null) {
        		milestoneCtrl.setVisible(false);
        	}
        	else {
        		milestoneCtrl.setVisible(true);
        		milestoneCtrl.setEditable(false);
        	}
        }
        
        // set defaults
        if (!object.isSaved()) {

            // default duration units is days if not set
            if (task.getDurationUnits() == null) {
                task.setDurationUnits("days");
            }

            // default duration is 5 if not set
            if (task.getDuration() == null) {
                task.setDuration(5d);
            }

            // default the scheduled start date - the new task should be scheduled to start AFTER the last task
            // if milestone is defined on this task, order the task on the milestone, otherwise use project
            if (task.getScheduledStartDate() == null) {
                // determine the latest ending task in the set
                Date lastTaskEndDate = null;
                // Tasks of the milestone take precedence over tasks of the project when finding
                // the previous end date.
                Set<Task> previousTasks = null;
                if (task.getMilestone() != null) {
                    previousTasks = task.getMilestone().getTasks();
                } else if (task.getProject() != null) {
                    previousTasks = task.getProject().getTasks();
                }
                if (previousTasks != null) {
                    for (Task previousTask : previousTasks) {
                        Date taskEndDate = previousTask.getScheduledEndDate();
                        // Yields the latest non-null end date, or null if none exist, whatever the
                        // set order. For end dates of none, Monday and Wednesday the result is
                        // Wednesday, because a null seen first is replaced by the next value.
                        if (lastTaskEndDate == null || (taskEndDate != null && taskEndDate.after(lastTaskEndDate))) {
                            lastTaskEndDate = taskEndDate;
                        }
                    }
                }

                // if no tasks previously existed, default the start date to the start of the project
                Date scheduledStartDate = lastTaskEndDate;
                // With no previous task end date, the project's start date is used when there is a
                // project.
                if (scheduledStartDate == null && task.getProject() != null) scheduledStartDate = task.getProject().getStartDate();

                // if there is still no date, or it lies in the past, default to the start of the current day
                BusinessCalendar cal = new BusinessCalendar();
                Date now = new java.util.Date();
                // A candidate in the past, or no candidate at all, is replaced by the calendar's
                // closest start of day, so new tasks never default to a past start.
                if (scheduledStartDate == null || scheduledStartDate.before(now)) {
                    scheduledStartDate = cal.getClosestStartOfDay();
                }


                // The stored default is what getNextBusinessDate returns for the chosen candidate.
                scheduledStartDate = cal.getNextBusinessDate(scheduledStartDate);

                task.setScheduledStartDate(scheduledStartDate);
            }
        }

        super.setObject(object);

        // On saved tasks, users without canEditTaskDurationFields also get the duration fields
        // locked.
        if (object.isSaved()) {
            ApplicationUser actor = (ApplicationUser) ApplicationUser.getInstance();
            if (!actor.canEditTaskDurationFields()) {
                disableDurationFields();
            }
        }

        // Percent complete is only editable while the task is in progress. However, if the percent complete
        // is currently at 100, we need to show the label of 100 (it's a select control issue, we need to select the 100-item.)
        if (_percentComplete != null) {
            // Percent complete is editable only outside the unscheduled, scheduled, complete and
            // closed states. A stored value of 100 selects the ONE_HUNDRED_PERCENT option so the
            // select shows its label.
            if (task.isUnscheduled() || task.isScheduled() || task.isComplete() || task.isClosed()) {
                if (ONE_HUNDRED_PERCENT.getCode().equals(task.getPercentComplete())) {
                    _percentComplete.setValue(ONE_HUNDRED_PERCENT);
                }
                _percentComplete.setEditable(false);
            } else {
                _percentComplete.setEditable(true);
            }
        }

        // if task is saved, mark the type control as not editable
        if (task.isSaved()) {
            // Type is fixed once the task is saved.
            SelectControl typeControl = (SelectControl)getControl(Task.TYPE);
            if (typeControl != null) {
                typeControl.setEditable(false);
            }
        }

        // the start date can't be edited once the task has started, or when the task starts automatically
        FormControl startDateCtrl = getControl(Task.SCHEDULED_START_DATE);
        if (startDateCtrl != null) {
            // Started, completed or closed tasks lock the start date. With auto-start rules it is
            // locked too, and its help text points to the rules tab.
            if (task.isStarted() || task.isComplete() || task.isClosed()) {
                // update not needed, not allowed
                startDateCtrl.setEditable(false);
            } else if (task.hasAutoStartRules()) {
                startDateCtrl.setEditable(false);
                startDateCtrl.setHelpText(MessagePGM.TASK_IS_CONFIGURED_TO_AUTOMATICALLY_START_ON_THIS_DATE_SEE_RULES_TAB_FOR_MORE_INFORMATION);
            } else {
                startDateCtrl.setEditable(true);
            }
        }
        
        // populate and clear the assigned party selection list
        Project project = task.getProject();
        // With no project there are no parties to choose from, so the list is emptied and made
        // read-only.
        if (project == null) {
            _assignedParty.removeAllOptions();
            _assignedParty.setEditable(false);
        } else {
            // Build a sorted list of roles. Ideally, the roles should be ordered by sort order, but that's
            // not easy with Persistent objects. This is our compromise.

            // Map structure: <Role Name, List<Party>>
            Set<String> roleNames = new HashSet<String>();
            // Parties are grouped by role name so the list can be ordered alphabetically by role;
            // within a role they keep the parties set's iteration order.
            Map<String,List<Party>> partiesByRoleName = new HashMap<String,List<Party>>();
            try {
                // A failed refresh is ignored and the parties already loaded on the project are
                // used.
                project.refresh();
            } catch (PersistenceException e) {
                // ignore
            }
            Set<Party> parties = project.getParties();
            for (Party party : parties) {
                // only show internal role users as assignees of tasks.
                if (party.isLogicallyDeleted() || !ObjectUtil.equals(party.getType(), "User") || party.getRole() == null) {
                    continue;
                }
                roleNames.add(party.getRole());
                List<Party> parties_ = partiesByRoleName.get(party.getRole());
                // Fetches or creates the role's list; putting it back each time is harmless, since
                // the same list is stored again.
                if (parties_ == null) parties_ = new ArrayList<Party>();
                parties_.add(party);
                partiesByRoleName.put(party.getRole(), parties_);
            }

            List<String> roleNamesList = new ArrayList<String>(roleNames);
            Collections.sort(roleNamesList);

            // populate the parties list with the parties in role name order now.
            _assignedParty.removeAllOptions();
            for (String role : roleNamesList) {
                List<Party> parties_ = partiesByRoleName.get(role);
                
                if (parties_ != null) {
                    for (Party party : parties_) {
                        _assignedParty.addOption(party);
                    }
                }
            }

            //need to populate assigned party for service requests(Task uploader)
            if (isServiceRequest() && task.getAssignedParty() != null && this._assignedParty.containsOption(task.getAssignedParty())) {
            	_assignedParty.setValue(task.getAssignedParty());
            }
        }

        // show the actual duration description (if completed)
        if (task.isSaved() && task.isComplete()) {
            // The actual duration description is shown only for saved, completed tasks.
            FormControl actualDurationDescCtrl = getControl(Task.ACTUAL_DURATION_DESCRIPTION);
            if (actualDurationDescCtrl != null) {
                actualDurationDescCtrl.setValue(task.getActualDurationDescription());
                actualDurationDescCtrl.setVisible(true);
            }
        }
        
        // Tasks in a template project hide the issues and savings tabs, looked up through the
        // project's relation constants.
        if ((project != null) && project.isTemplate()) {  
            if (getRelatedTab(Project.ISSUES) != null) getRelatedTab(Project.ISSUES).setVisible(false);
            if (getRelatedTab(Project.SAVINGS) != null) getRelatedTab(Project.SAVINGS).setVisible(false);
        }

    }

    @Override
    public void applyChanges() throws ValidationException {
        // Recomputing first means the end date that gets applied always matches the start,
        // duration and units, even if no change event fired.
        updateScheduledEndDate();
        super.applyChanges();
    }

    @Override
    public void commitChanges() throws PersistenceException {
        // save the milestone and project before the task itself
        Task task = (Task)getObject();
        if (task.getMilestone() != null) {
            PersistenceService.getInstance().saveOrUpdate(task.getMilestone());
        }
        if (task.getProject() != null) {
            PersistenceService.getInstance().saveOrUpdate(task.getProject());
        }

        super.commitChanges();

        // Runs after the task is committed, so the rebuilt rule names come from the saved task.
        updateDependentTaskRuleNames();
    }

    /**
     * Each rule that depends on this task rebuilds its name and is committed only if the name
     * changed; open forms and tables showing it are then refreshed. A failure is logged and the
     * loop moves on to the next rule.
     */
    private void updateDependentTaskRuleNames() {
        Task task = (Task)getObject();
        Set<TaskRule> rulesThatDependOnThisTask = task.getTaskRulesThatDependOnThisTask();
        for (TaskRule rule : rulesThatDependOnThisTask) {
            String newRuleName = rule.constructRuleName();
            if (!newRuleName.equals(rule.getName())) {
                rule.setName(newRuleName);
                try {
                    rule.commit();
                    FormUtil.updateForms(rule);
                    TableUtil.updateTables(rule);
                } catch (PersistenceException e) {
                    s_log.error(e);
                } catch (RMException e) {
                	s_log.error(e);
                }
            }
        }
    }
    
    /**
     * Called from the constructor for the owner popup. If the owner field has its own row-level
     * query, it is combined with the user definition's security; otherwise AssignTaskAction's
     * default is used. Either way the query is named as internal users.
     */
    private ObjectQuery<com.jalvolio.model.ApplicationUser> getRowLevelSecurity() {
        ObjectQuery<com.jalvolio.model.ApplicationUser> rls = null;
        if (Task.OWNER.getRowLevelSecurityQuery() != null) {
            rls = ApplicationUser.DEFINITION.getRowLevelSecurity()
                .and(Task.OWNER.getRowLevelSecurityQuery());
        } else {
            rls = AssignTaskAction.getDefaultRowLevelSecurity();
        }
        rls.setName(MessageVSM.INTERNAL_USERS);
        return rls;
    }
}

/*
 * Persistent project task: accessors over the attributes of the metadata type registered under the
 * class name, plus scheduling, status, rule and notification logic. End dates come from
 * calculateScheduledEndDate, which walks the work days and work hours read from the gateway
 * properties, and updateStartDateBasedOnRules moves start dates past the ends of the tasks and
 * milestones that the active rules refer to. updateStatus turns a projected end later than the
 * scheduled end into Off Track and then In Jeopardy. start and complete check the relevant active
 * rules through areRulesSatisfied and change fields without committing, so the caller commits.
 * Each update marks the task as updated and, unless switched off, refreshes the forms and tables
 * that show it.
 */
package com.jalvolio.model.pm;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.pm.Status;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.inbox.NotificationManager;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.attributes.ApplicationUserAttributes;
import com.jalvolio.model.pm.attributes.ContractAttributes;
import com.jalvolio.model.pm.attributes.MilestoneAttributes;
import com.jalvolio.model.pm.attributes.PartyAttributes;
import com.jalvolio.model.pm.attributes.ProjectAttributes;
import com.jalvolio.model.pm.attributes.TaskAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.CloneSetting;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.table.TableUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A task of a project, with its schedule (scheduled, projected and actual dates), assignee and rules; its status
 * is Unscheduled, Scheduled, On Track, Off Track, In Jeopardy, Complete or Closed.
 */
public class Task extends Persistent {
	/**
	 * Used only to log notification failures, which are not passed on.
	 */
	private static final Logger s_log = Logger.getLogger(Task.class.getName());

	/** Duration unit of a duration counted in work days */
	public static final String DURATION_UNITS_DAYS = "days";
	/** Duration unit of a duration counted in work hours */
	public static final String DURATION_UNITS_HOURS = "hours";
	/**
	 * Elapsed-time constants: one day is 86,400,000 ms of calendar time, used for the actual
	 * duration and the jeopardy grace period, never for work days.
	 */
	private static final long MILLIS_PER_MINUTE = 60L * 1000L;
	private static final long MILLIS_PER_DAY = 24L * 60L * MILLIS_PER_MINUTE;

	/**
	 * Must be initialised before the Attribute constants, which read from it in textual order.
	 */
	public static final BusinessObjectDefinition<Task> DEFINITION = (BusinessObjectDefinition<Task>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.Task");
	/**
	 * Shared helper for the static attribute paths such as project() and owner(); it holds no
	 * per-task state.
	 */
	private static final TaskAttributes ATTRIBUTES = new TaskAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute ACTUAL_DURATION = DEFINITION.getAttribute("actualDuration");
	public static final Attribute ACTUAL_DURATION_DESCRIPTION = DEFINITION.getAttribute("actualDurationDescription");
	public static final Attribute ACTUAL_END_DATE = DEFINITION.getAttribute("actualEndDate");
	public static final Attribute ACTUAL_START_DATE = DEFINITION.getAttribute("actualStartDate");
	public static final Attribute ASSIGNED_PARTY = DEFINITION.getAttribute("assignedParty");
	public static final Attribute ASSIGNED_USER = DEFINITION.getAttribute("assignedUser");
	public static final Attribute CONTRACT = DEFINITION.getAttribute("contract");
	public static final Attribute CONTRACTS = DEFINITION.getAttribute("contracts");
	public static final Attribute CONTRACT_LINK = DEFINITION.getAttribute("contractLink");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute DURATION = DEFINITION.getAttribute("duration");
	public static final Attribute DURATION_UNITS = DEFINITION.getAttribute("durationUnits");
	public static final Attribute ALLOW_DELETE = DEFINITION.getAttribute("allowDelete");
	public static final Attribute ISSUES = DEFINITION.getAttribute("issues");
	public static final Attribute INCOMPLETE_SAVINGS_COUNT = DEFINITION.getAttribute("incompleteSavingsCount");
	public static final Attribute LAST_VISITED_DATE = DEFINITION.getAttribute("lastVisitedDate");
	public static final Attribute MILESTONE = DEFINITION.getAttribute("milestone");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute OFF_TRACK_DATE = DEFINITION.getAttribute("offTrackDate");
	public static final Attribute OWNER = DEFINITION.getAttribute("owner");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute PARTIES = DEFINITION.getAttribute("parties");
	public static final Attribute PERCENT_COMPLETE = DEFINITION.getAttribute("percentComplete");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute PROJECTED_END_DATE = DEFINITION.getAttribute("projectedEndDate");
	public static final Attribute PROJECTED_START_DATE = DEFINITION.getAttribute("projectedStartDate");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute REMINDER_DAYS = DEFINITION.getAttribute("reminderDays");
	public static final Attribute REMINDER_SENT_COUNT = DEFINITION.getAttribute("reminderSentCount");
	public static final Attribute REQUEST = DEFINITION.getAttribute("request");
	public static final Attribute REQUESTS = DEFINITION.getAttribute("requests");
	public static final Attribute RULES = DEFINITION.getAttribute("rules");
	public static final Attribute SAVING = DEFINITION.getAttribute("saving");
	public static final Attribute SAVINGS = DEFINITION.getAttribute("savings");
	public static final Attribute SCHEDULED_END_DATE = DEFINITION.getAttribute("scheduledEndDate");
	public static final Attribute SCHEDULED_START_DATE = DEFINITION.getAttribute("scheduledStartDate");
	public static final Attribute SOURCING_EVENT_CODE = DEFINITION.getAttribute("sourcingEventCode");
	public static final Attribute SOURCING_LINK = DEFINITION.getAttribute("sourcingLink");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute TASK_SUPPLIERS = DEFINITION.getAttribute("taskSuppliers");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute SYSTEM_TRIGGERED_WORKFLOW = DEFINITION.getAttribute("systemTriggeredWorkflow");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The key is a plain field rather than an attribute value.
	 */
	private Long _id;

	protected Task() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public Double getActualDuration() {
		return (Double) getValue(ACTUAL_DURATION, false);
	}

	public void setActualDuration(Double actualDuration) {
		setValue(ACTUAL_DURATION, actualDuration, false);
	}

	public String getActualDurationDescription() {
		return (String) getValue(ACTUAL_DURATION_DESCRIPTION, false);
	}

	public void setActualDurationDescription(String actualDurationDescription) {
		setValue(ACTUAL_DURATION_DESCRIPTION, actualDurationDescription, false);
	}

	public Date getActualEndDate() {
		return (Date) getValue(ACTUAL_END_DATE, false);
	}

	public void setActualEndDate(Date actualEndDate) {
		setValue(ACTUAL_END_DATE, actualEndDate, false);
	}

	public Date getActualStartDate() {
		return (Date) getValue(ACTUAL_START_DATE, false);
	}

	public void setActualStartDate(Date actualStartDate) {
		setValue(ACTUAL_START_DATE, actualStartDate, false);
	}

	public Party getAssignedParty() {
		return (Party) getValue(ASSIGNED_PARTY, false);
	}

	public void setAssignedParty(Party assignedParty) {
		setValue(ASSIGNED_PARTY, assignedParty, false);
	}

	public static PartyAttributes assignedParty() {
		return ATTRIBUTES.assignedParty();
	}

	public ApplicationUser getAssignedUser() {
		return (ApplicationUser) getValue(ASSIGNED_USER, false);
	}

	public static ApplicationUserAttributes assignedUser() {
		return ATTRIBUTES.assignedUser();
	}

	public Contract getContract() {
		return (Contract) getValue(CONTRACT, false);
	}

	public void setContract(Contract contract) {
		setValue(CONTRACT, contract, false);
	}

	public static ContractAttributes contract() {
		return ATTRIBUTES.contract();
	}

	public Set<Contract> getContracts() {
		return (Set<Contract>) getValue(CONTRACTS, false);
	}

	protected void setContracts(Set<Contract> contracts) {
		setValue(CONTRACTS, contracts, false);
	}

	public String getContractLink() {
		return (String) getValue(CONTRACT_LINK, false);
	}

	public void setContractLink(String contractLink) {
		setValue(CONTRACT_LINK, contractLink, false);
	}

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public Double getDuration() {
		return (Double) getValue(DURATION, false);
	}

	public void setDuration(Double duration) {
		setValue(DURATION, duration, false);
	}

	public String getDurationUnits() {
		return (String) getValue(DURATION_UNITS, false);
	}

	public void setDurationUnits(String durationUnits) {
		setValue(DURATION_UNITS, durationUnits, false);
	}

	public Boolean isAllowDelete() {
		return (Boolean) getValue(ALLOW_DELETE, false);
	}

	public void setAllowDelete(Boolean allowDelete) {
		setValue(ALLOW_DELETE, allowDelete, false);
	}

	public Set<Issue> getIssues() {
		return (Set<Issue>) getValue(ISSUES, false);
	}

	protected void setIssues(Set<Issue> issues) {
		setValue(ISSUES, issues, false);
	}

	public Integer getIncompleteSavingsCount() {
		return (Integer) getValue(INCOMPLETE_SAVINGS_COUNT, false);
	}

	public void setIncompleteSavingsCount(Integer incompleteSavingsCount) {
		setValue(INCOMPLETE_SAVINGS_COUNT, incompleteSavingsCount, false);
	}

	public Date getLastVisitedDate() {
		return (Date) getValue(LAST_VISITED_DATE, false);
	}

	public void setLastVisitedDate(Date lastVisitedDate) {
		setValue(LAST_VISITED_DATE, lastVisitedDate, false);
	}

	public Milestone getMilestone() {
		return (Milestone) getValue(MILESTONE, false);
	}

	public void setMilestone(Milestone milestone) {
		setValue(MILESTONE, milestone, false);
	}

	public static MilestoneAttributes milestone() {
		return ATTRIBUTES.milestone();
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public Date getOffTrackDate() {
		return (Date) getValue(OFF_TRACK_DATE, false);
	}

	public void setOffTrackDate(Date offTrackDate) {
		setValue(OFF_TRACK_DATE, offTrackDate, false);
	}

	public ApplicationUser getOwner() {
		return (ApplicationUser) getValue(OWNER, false);
	}

	public void setOwner(ApplicationUser owner) {
		setValue(OWNER, owner, false);
	}

	public static ApplicationUserAttributes owner() {
		return ATTRIBUTES.owner();
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public Set<Party> getParties() {
		return (Set<Party>) getValue(PARTIES, false);
	}

	protected void setParties(Set<Party> parties) {
		setValue(PARTIES, parties, false);
	}

	public static PartyAttributes parties() {
		return ATTRIBUTES.parties();
	}

	public Integer getPercentComplete() {
		return (Integer) getValue(PERCENT_COMPLETE, false);
	}

	public void setPercentComplete(Integer percentComplete) {
		setValue(PERCENT_COMPLETE, percentComplete, false);
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	public static ProjectAttributes project() {
		return ATTRIBUTES.project();
	}

	public Date getProjectedEndDate() {
		return (Date) getValue(PROJECTED_END_DATE, false);
	}

	public void setProjectedEndDate(Date projectedEndDate) {
		setValue(PROJECTED_END_DATE, projectedEndDate, false);
	}

	public Date getProjectedStartDate() {
		return (Date) getValue(PROJECTED_START_DATE, false);
	}

	public void setProjectedStartDate(Date projectedStartDate) {
		setValue(PROJECTED_START_DATE, projectedStartDate, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
	}

	public Integer getReminderDays() {
		return (Integer) getValue(REMINDER_DAYS, false);
	}

	public void setReminderDays(Integer reminderDays) {
		setValue(REMINDER_DAYS, reminderDays, false);
	}

	public Integer getReminderSentCount() {
		return (Integer) getValue(REMINDER_SENT_COUNT, false);
	}

	public void setReminderSentCount(Integer reminderSentCount) {
		setValue(REMINDER_SENT_COUNT, reminderSentCount, false);
	}

	public Request getRequest() {
		return (Request) getValue(REQUEST, false);
	}

	public void setRequest(Request request) {
		setValue(REQUEST, request, false);
	}

	public Set<Request> getRequests() {
		return (Set<Request>) getValue(REQUESTS, false);
	}

	protected void setRequests(Set<Request> requests) {
		setValue(REQUESTS, requests, false);
	}

	public Set<TaskRule> getRules() {
		return (Set<TaskRule>) getValue(RULES, false);
	}

	protected void setRules(Set<TaskRule> rules) {
		setValue(RULES, rules, false);
	}

	/**
	 * The back-reference is set even when the rule is already in the set, so a rule moved from
	 * another task is pointed at this one either way.
	 */
	public void addRule(TaskRule rule) {
		rule.setTask(this);
		// The contains check keeps the rule from being added twice; getRules must not return null
		// here.
		if (!getRules().contains(rule)) {
			getRules().add(rule);
		}
	}

	public Saving getSaving() {
		return (Saving) getValue(SAVING, false);
	}

	public void setSaving(Saving saving) {
		setValue(SAVING, saving, false);
	}

	public Set<Saving> getSavings() {
		return (Set<Saving>) getValue(SAVINGS, false);
	}

	protected void setSavings(Set<Saving> savings) {
		setValue(SAVINGS, savings, false);
	}

	public Date getScheduledEndDate() {
		return (Date) getValue(SCHEDULED_END_DATE, false);
	}

	public void setScheduledEndDate(Date scheduledEndDate) {
		setValue(SCHEDULED_END_DATE, scheduledEndDate, false);
	}

	public Date getScheduledStartDate() {
		return (Date) getValue(SCHEDULED_START_DATE, false);
	}

	public void setScheduledStartDate(Date scheduledStartDate) {
		setValue(SCHEDULED_START_DATE, scheduledStartDate, false);
	}

	public String getSourcingEventCode() {
		return (String) getValue(SOURCING_EVENT_CODE, false);
	}

	public void setSourcingEventCode(String sourcingEventCode) {
		setValue(SOURCING_EVENT_CODE, sourcingEventCode, false);
	}

	public String getSourcingLink() {
		return (String) getValue(SOURCING_LINK, false);
	}

	public void setSourcingLink(String sourcingLink) {
		setValue(SOURCING_LINK, sourcingLink, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public Set<TaskSupplier> getTaskSuppliers() {
		return (Set<TaskSupplier>) getValue(TASK_SUPPLIERS, false);
	}

	protected void setTaskSuppliers(Set<TaskSupplier> taskSuppliers) {
		setValue(TASK_SUPPLIERS, taskSuppliers, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public Boolean isSystemTriggeredWorkflow() {
		return (Boolean) getValue(SYSTEM_TRIGGERED_WORKFLOW, false);
	}

	public void setSystemTriggeredWorkflow(Boolean systemTriggeredWorkflow) {
		setValue(SYSTEM_TRIGGERED_WORKFLOW, systemTriggeredWorkflow, false);
	}

	public ApplicationUser getCreatedBy() {
		return (ApplicationUser) getValue(CREATED_BY, false);
	}

	public void setCreatedBy(ApplicationUser createdBy) {
		setValue(CREATED_BY, createdBy, false);
	}

	public Date getCreationDate() {
		return (Date) getValue(CREATION_DATE, false);
	}

	public void setCreationDate(Date creationDate) {
		setValue(CREATION_DATE, creationDate, false);
	}

	public Date getModificationDate() {
		return (Date) getValue(MODIFICATION_DATE, false);
	}

	public void setModificationDate(Date modificationDate) {
		setValue(MODIFICATION_DATE, modificationDate, false);
	}

	public static ObjectQuery<Task> select() {
		return new ObjectQuery<Task>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Task findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Task> request = new ObjectQuery<Task>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Task.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.Task found with key [" + id + "]!");
		}
		return (Task) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		return getName();
	}

	/** Set when the task is updated, so its workflows run after an update of its project */
	private transient boolean _isObjectUpdated = false;
	/** When false, saving the task does not update the forms and tables showing it */
	private transient boolean _updateRelatedData = true;

	public boolean isUnscheduled() {
		return Status.UNSCHEDULED.equals(getStatus());
	}

	public boolean isScheduled() {
		return Status.SCHEDULED.equals(getStatus());
	}

	public boolean isOnTrack() {
		return Status.ON_TRACK.equals(getStatus());
	}

	public boolean isOffTrack() {
		return Status.OFF_TRACK.equals(getStatus());
	}

	public boolean isInJeopardy() {
		return Status.IN_JEOPARDY.equals(getStatus());
	}

	public boolean isComplete() {
		return Status.COMPLETE.equals(getStatus());
	}

	public boolean isClosed() {
		return Status.CLOSED.equals(getStatus());
	}

	/**
	 * True while the task runs (On Track, Off Track or In Jeopardy).
	 */
	public boolean isActive() {
		// Status.getActiveStatuses() defines which statuses count; start, complete, updateStatus
		// and updateProjectedEndDate all depend on this check.
		return Status.getActiveStatuses().contains(getStatus());
	}

	/**
	 * Same result as isActive: a task counts as started only while active, so a Complete or Closed
	 * task is not started.
	 */
	public boolean isStarted() {
		return isActive();
	}

	/**
	 * True when the task has neither an assigned user nor an assigned party.
	 */
	public boolean isUnassigned() {
		// A task with only an assigned party still counts as assigned, even if that party has no
		// user.
		return getAssignedUser() == null && getAssignedParty() == null;
	}

	public boolean isObjectUpdated() {
		return _isObjectUpdated;
	}

	public void setObjectUpdated(boolean updated) {
		_isObjectUpdated = updated;
	}

	public void setUpdateRelatedData(boolean updateRelatedData) {
		_updateRelatedData = updateRelatedData;
	}

	/**
	 * The rules of the task that apply.
	 */
	public Set<TaskRule> getActiveRules() {
		// A new set on each call, so changes by callers do not reach the task's own rules.
		Set<TaskRule> rules = new HashSet<TaskRule>();
		for (TaskRule rule : getRules()) {
			if (rule.isActive()) {
				rules.add(rule);
			}
		}
		return rules;
	}

	public boolean hasAutoStartRules() {
		for (TaskRule rule : getActiveRules()) {
			if (rule.isAutoStartRule()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The rules of other tasks that refer to this task.
	 */
	public Set<TaskRule> getTaskRulesThatDependOnThisTask() {
		Set<TaskRule> rules = new HashSet<TaskRule>();
		// An unsaved task cannot yet be referred to by stored rules, so the query is skipped and
		// the set stays empty.
		if (isSaved()) {
			rules.addAll(TaskRule.select().where(TaskRule.RELATED_TASK.isEqualTo(this)).execute());
		}
		return rules;
	}

	/**
	 * Whether this task depends, through its rules (directly or not), on task: a rule refers to it
	 * or to its milestone, or to a task that depends on it.
	 */
	public boolean dependsOn(Task task) {
		return dependsOn(task, new HashSet<Task>());
	}

	private boolean dependsOn(Task task, Set<Task> visited) {
		// Marks this task as visited; reaching it again through a cycle of rules returns false for
		// that branch instead of recursing forever.
		if (!visited.add(this)) {
			return false;
		}
		for (TaskRule rule : getActiveRules()) {
			Task relatedTask = rule.getRelatedTask();
			// A rule counts when its related task is the target or itself depends on it, e.g. A
			// has a rule on B and B a rule on C, so A.dependsOn(C) is true.
			if (relatedTask != null && (relatedTask.equals(task) || relatedTask.dependsOn(task, visited))) {
				return true;
			}
			Milestone relatedMilestone = rule.getRelatedMilestone();
			if (relatedMilestone != null) {
				// A rule on a milestone makes this task depend on every task of that milestone and
				// on whatever those tasks depend on.
				for (Task milestoneTask : relatedMilestone.getTasks()) {
					if (milestoneTask.equals(task) || milestoneTask.dependsOn(task, visited)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * The tasks of the project that depend on this task (directly or not) through their rules.
	 */
	public List<Task> getTaskChain() {
		// A task without a project has no chain, and an empty list is returned.
		List<Task> chain = new ArrayList<Task>();
		if (getProject() == null) {
			return chain;
		}
		for (Task task : getProject().getTasks()) {
			// Each candidate runs its own dependsOn search with a fresh visited set; logically
			// deleted tasks and this task itself are left out.
			if (!task.equals(this) && !task.isLogicallyDeleted() && task.dependsOn(this)) {
				chain.add(task);
			}
		}
		return chain;
	}

	/**
	 * The latest projected end date of this task and the tasks depending on it, leaving out
	 * excludedTask (may be null).
	 */
	public Date getProjectedTaskChainEndDate(Task excludedTask) {
		// Starts from this task's own projected end date, which may be null.
		Date endDate = getProjectedEndDate();
		for (Task task : getTaskChain()) {
			if (task.equals(excludedTask)) {
				continue;
			}
			// Tasks without a projected end date are skipped, so the result is null only when none
			// of the dates is set.
			Date date = task.getProjectedEndDate();
			if (date != null && (endDate == null || date.after(endDate))) {
				endDate = date;
			}
		}
		return endDate;
	}

	/**
	 * Whether date lies before the start of the current work day.
	 */
	public static boolean isScheduledStartDateInPast(Date date) {
		// No date means nothing is in the past.
		if (date == null) {
			return false;
		}
		Calendar today = Calendar.getInstance();
		// Truncated to local midnight in the default time zone, so a date earlier today is not in
		// the past, e.g. today at 08:00 gives false while yesterday at 23:59 gives true.
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		return date.before(today.getTime());
	}

	/**
	 * The date a task started at startDate ends when it takes duration work days or hours
	 * (durationUnits), counting only the work days and work hours of the task properties.
	 */
	public static Date calculateScheduledEndDate(Date startDate, Double duration, String durationUnits) {
		// Without a start date or duration, the start date is returned unchanged as the end.
		if (startDate == null || duration == null) {
			return startDate;
		}
		// The work days are compared with Calendar.DAY_OF_WEEK, so they are Calendar day numbers
		// (Sunday 1 to Saturday 7); an empty list treats every day as a work day.
		List<Integer> workDays = GatewayProperties.getTaskWorkDays();
		// Start and end of the work day in minutes after midnight, as compared with hour*60+minute
		// below, e.g. 540 for 09:00 and 1020 for 17:00.
		long dayStart = GatewayProperties.getTaskWorkDaysStartAt();
		long dayEnd = GatewayProperties.getTaskWorkDaysEndAt();
		// When the end does not lie after the start, a whole 24-hour day counts as work time, so
		// one day of duration is 1440 minutes.
		long minutesPerDay = dayEnd > dayStart ? dayEnd - dayStart : 24 * 60;
		// Hours are taken as 60 minutes; every other unit, including null, is taken as days of
		// minutesPerDay, e.g. 1.5 days with a 09:00 to 17:00 day is 720 minutes.
		double minutes = DURATION_UNITS_HOURS.equalsIgnoreCase(durationUnits) ? duration.doubleValue() * 60
				: duration.doubleValue() * minutesPerDay;
		// Rounded to whole minutes; a zero or negative duration never enters the loop and returns
		// the start date.
		long remaining = Math.round(minutes);

		Calendar cal = Calendar.getInstance();
		cal.setTime(startDate);
		// Each pass either ends the walk or moves to the next day, and guard caps the passes at
		// 100000 so the loop always stops. Example with Monday to Friday, 09:00 to 17:00 and 720
		// minutes from Friday 15:00: 120 minutes used Friday, Saturday and Sunday skipped, 480
		// used Monday, and the last 120 end Tuesday at 11:00.
		for (int guard = 0; remaining > 0 && guard < 100000; guard++) {
			// A day that is not a work day is skipped entirely, landing at the work-day start of
			// the next day.
			if (!workDays.isEmpty() && !workDays.contains(Integer.valueOf(cal.get(Calendar.DAY_OF_WEEK)))) {
				moveToStartOfNextDay(cal, dayStart);
				continue;
			}
			long minuteOfDay = cal.get(Calendar.HOUR_OF_DAY) * 60 + cal.get(Calendar.MINUTE);
			if (dayEnd > dayStart) {
				// A start before the work day is moved to its beginning, so work time before the
				// day start is never counted.
				if (minuteOfDay < dayStart) {
					setMinuteOfDay(cal, dayStart);
					minuteOfDay = dayStart;
				}
				// At or after the work-day end no time is left that day, so the walk moves on
				// without using any.
				if (minuteOfDay >= dayEnd) {
					moveToStartOfNextDay(cal, dayStart);
					continue;
				}
			}
			// Minutes left in this work day from the current minute, e.g. 1020 - 900 = 120 at
			// 15:00 with a 17:00 end.
			long available = (dayEnd > dayStart ? dayEnd : 24 * 60) - minuteOfDay;
			if (remaining <= available) {
				// The cast is safe because remaining is at most available, which is at most 1440
				// minutes.
				cal.add(Calendar.MINUTE, (int) remaining);
				remaining = 0;
			} else {
				remaining -= available;
				moveToStartOfNextDay(cal, dayStart);
			}
		}
		return cal.getTime();
	}

	private static void moveToStartOfNextDay(Calendar cal, long dayStart) {
		// Calendar.add rolls over months and years, and setMinuteOfDay then puts the time at the
		// work-day start.
		cal.add(Calendar.DATE, 1);
		setMinuteOfDay(cal, dayStart);
	}

	private static void setMinuteOfDay(Calendar cal, long minuteOfDay) {
		// Seconds and milliseconds are cleared so that every later day starts exactly at the
		// work-day start minute.
		cal.set(Calendar.HOUR_OF_DAY, (int) (minuteOfDay / 60));
		cal.set(Calendar.MINUTE, (int) (minuteOfDay % 60));
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	/**
	 * The scheduled end date from the scheduled start date and the duration.
	 */
	public void updateScheduledEndDate() {
		// Left unchanged when either input is missing, rather than cleared.
		if (getScheduledStartDate() != null && getDuration() != null) {
			setScheduledEndDate(calculateScheduledEndDate(getScheduledStartDate(), getDuration(), getDurationUnits()));
		}
	}

	/**
	 * The projected end date from projectFromDate and the part of the duration still to do (all of
	 * it before the task starts).
	 */
	public void updateProjectedEndDate(Date projectFromDate) {
		// Nothing is changed without a base date or a duration.
		if (projectFromDate == null || getDuration() == null) {
			return;
		}
		double remaining = getDuration().doubleValue();
		// Only an active task has its duration scaled by the work left, e.g. 10 days at 30%
		// complete leaves 10 * 70 / 100 = 7 days; a task that is not active uses the full 10.
		if (isActive() && getPercentComplete() != null) {
			remaining = remaining * (100 - getPercentComplete().intValue()) / 100.0;
		}
		setProjectedEndDate(calculateScheduledEndDate(projectFromDate, Double.valueOf(remaining), getDurationUnits()));
	}

	/**
	 * Moves the start date after the related tasks and milestones of its auto-start and cannot-start
	 * rules end: the scheduled start (and end) date from their scheduled end dates when
	 * updateScheduled is set, the projected start date from their projected end dates when
	 * updateProjected is set. A task without such rules is projected to start when scheduled.
	 */
	public void updateStartDateBasedOnRules(boolean updateScheduled, boolean updateProjected) {
		Date scheduledStart = null;
		Date projectedStart = null;
		boolean hasStartRules = false;
		for (TaskRule rule : getActiveRules()) {
			// Only auto-start and cannot-start-until rules move the start; completion rules are
			// ignored here.
			if (!rule.isAutoStartRule() && !rule.isCannotStartUntilRule()) {
				continue;
			}
			hasStartRules = true;
			// Both dates become the latest related end among those rules; a related end that is
			// null leaves the running value unchanged.
			scheduledStart = later(scheduledStart, rule.getRelatedEndDate(false));
			projectedStart = later(projectedStart, rule.getRelatedEndDate(true));
		}
		if (updateScheduled && scheduledStart != null) {
			// Only cannot-start-until rules keep the task's own scheduled start when it is later;
			// an auto-start rule sets the start exactly to the related end, even when that moves
			// it earlier.
			if (!hasAutoStartRules()) {
				scheduledStart = later(scheduledStart, getScheduledStartDate());
			}
			setScheduledStartDate(scheduledStart);
			// The scheduled end follows the moved start, using the same duration and units.
			updateScheduledEndDate();
		}
		if (updateProjected) {
			if (isActive()) {
				// A running task keeps its actual start as its projected start, whatever the rules
				// say.
				setProjectedStartDate(getActualStartDate());
			} else if (hasStartRules && projectedStart != null) {
				// With an auto-start rule the projected start is exactly the latest projected
				// related end; otherwise it is that end or the scheduled start, whichever is
				// later.
				setProjectedStartDate(later(projectedStart, hasAutoStartRules() ? null : getScheduledStartDate()));
			} else {
				// Also reached when start rules exist but none of their related tasks or
				// milestones has a projected end.
				setProjectedStartDate(getScheduledStartDate());
			}
		}
	}

	/**
	 * Null-tolerant maximum: null yields the other date, two nulls yield null, and equal dates
	 * yield date1.
	 */
	private static Date later(Date date1, Date date2) {
		if (date1 == null) {
			return date2;
		}
		if (date2 == null) {
			return date1;
		}
		return date2.after(date1) ? date2 : date1;
	}

	/**
	 * A scheduled task with auto-start rules starts once all its start rules are met.
	 */
	public boolean shouldNowStart() {
		// Only Scheduled tasks with at least one active auto-start rule start by themselves;
		// Unscheduled tasks never do.
		if (!isScheduled() || !hasAutoStartRules()) {
			return false;
		}
		// All start rules must be satisfied, the cannot-start-until rules as well as the
		// auto-start ones.
		return areRulesSatisfied(false) == null;
	}

	/**
	 * The first start rule (complete rule when forCompletion) that is not met, or null.
	 */
	private TaskRule areRulesSatisfied(boolean forCompletion) {
		for (TaskRule rule : getActiveRules()) {
			// forCompletion selects the cannot-complete rules; otherwise the auto-start and
			// cannot-start-until rules are checked.
			boolean relevant = forCompletion ? rule.isCannotCompleteRule() : (rule.isAutoStartRule() || rule
					.isCannotStartUntilRule());
			// Rules come from a HashSet, so when several are unmet, which one is returned is not
			// fixed.
			if (relevant && !rule.isSatisfied()) {
				return rule;
			}
		}
		return null;
	}

	/**
	 * Starts the task now (On Track); not committed.
	 *
	 * @throws RMException when the task has started already or a start rule is not met
	 */
	public void start() throws RMException {
		// Any other status, such as Unscheduled or Scheduled, may be started.
		if (isActive() || isComplete() || isClosed()) {
			throw new RMException(MessagePGM.OBJECT_HAS_ALREADY_STARTED.args(DEFINITION.getName()));
		}
		TaskRule rule = areRulesSatisfied(false);
		if (rule != null) {
			throw new RMException(MessagePGM.TASK_CANNOT_START_BECAUSE_THE_FOLLOWING_RULE_IS_NOT_YET_SATISFIED.args(rule.getName()));
		}
		Date now = new Date();
		// The status is set before updateProjectedEndDate, so the task is already active there and
		// its percent complete reduces the remaining duration, e.g. 40% already entered leaves 60%
		// of the duration from now.
		setStatus(Status.ON_TRACK);
		setActualStartDate(now);
		setProjectedStartDate(now);
		// Cleared so that updateStatus counts a new off-track period from scratch.
		setOffTrackDate(null);
		// Defaulted to 0 before the projection, so a task with no percentage projects its full
		// duration from now.
		if (getPercentComplete() == null) {
			setPercentComplete(Integer.valueOf(0));
		}
		updateProjectedEndDate(now);
		setModificationDate(now);
	}

	/**
	 * Completes the task now; not committed.
	 *
	 * @throws RMException when the task has not started or a complete rule is not met
	 */
	public void complete() throws RMException {
		// Only On Track, Off Track or In Jeopardy tasks can be completed; a Scheduled task must be
		// started first.
		if (!isActive()) {
			throw new RMException(MessagePGM.OBJECT_HASNT_STARTED.args(DEFINITION.getName()));
		}
		TaskRule rule = areRulesSatisfied(true);
		if (rule != null) {
			throw new RMException(MessagePGM.TASK_CANNOT_COMPLETE_BECAUSE_THE_FOLLOWING_RULE_IS_NOT_YET_SATISFIED.args(rule.getName()));
		}
		Date now = new Date();
		setStatus(Status.COMPLETE);
		setActualEndDate(now);
		setProjectedEndDate(now);
		setPercentComplete(Integer.valueOf(100));
		if (getActualStartDate() != null) {
			// Calendar time, not work time: a task started 36 hours ago gets 1.5 days, and the
			// description rounds this to 2.
			double days = (now.getTime() - getActualStartDate().getTime()) / (double) MILLIS_PER_DAY;
			setActualDuration(Double.valueOf(days));
			setActualDurationDescription(MessagePGM.DURATION_IN_DAYS.args(Long.valueOf(Math.round(days))).getTranslatedText());
		}
		setModificationDate(now);
	}

	/**
	 * The status of an active task at now: Off Track while projected to end after its scheduled
	 * end date, In Jeopardy once off track for more than the jeopardy grace days, else On Track.
	 */
	public void updateStatus(Date now) {
		// Only active tasks change status here; all others are left as they are.
		if (!isActive()) {
			return;
		}
		Date scheduledEnd = getScheduledEndDate();
		Date projectedEnd = getProjectedEndDate();
		// Missing scheduled or projected end dates count as on track.
		if (scheduledEnd != null && projectedEnd != null && projectedEnd.after(scheduledEnd)) {
			// The first time the task is seen off track, now is recorded and kept, so the grace
			// period counts from then on later calls.
			if (getOffTrackDate() == null) {
				setOffTrackDate(now);
			}
			long graceMillis = GatewayProperties.getTaskJeopardyGraceDays() * MILLIS_PER_DAY;
			// Strictly greater: with 2 grace days, a task off track for exactly 2 days is still
			// Off Track and becomes In Jeopardy only after that.
			if (now.getTime() - getOffTrackDate().getTime() > graceMillis) {
				setStatus(Status.IN_JEOPARDY);
			} else {
				setStatus(Status.OFF_TRACK);
			}
		} else {
			// Back on schedule, so the off-track date is cleared and a later slip starts a new
			// grace period.
			setOffTrackDate(null);
			setStatus(Status.ON_TRACK);
		}
	}

	/**
	 * The date the reminder is due: the reminder days before the scheduled start date, or null.
	 */
	public Date getDateToSendReminder() {
		if (getScheduledStartDate() == null || getReminderDays() == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(getScheduledStartDate());
		// Calendar days, not work days, and the time of day is kept, e.g. a start on Thursday
		// 09:00 with 3 reminder days gives Monday 09:00.
		cal.add(Calendar.DATE, -getReminderDays().intValue());
		return cal.getTime();
	}

	/**
	 * The user the task is assigned to: its assigned user, else the user of its assigned party.
	 */
	private ApplicationUser getAssignee() {
		if (getAssignedUser() != null) {
			return getAssignedUser();
		}
		// Null when neither an assigned user nor an assigned party is set, or when the party has
		// no user.
		return getAssignedParty() == null ? null : getAssignedParty().getUser();
	}

	/**
	 * Notifies the assignee; a failure is logged.
	 */
	public void notifyAssignee(Message subject, Message body) {
		ApplicationUser assignee = getAssignee();
		if (assignee != null) {
			notifyUser(assignee, subject, body);
		}
	}

	/**
	 * Notifies the parties of the task that are notified (when their notification condition holds),
	 * the assignee left out; a failure is logged.
	 */
	public void notifyParties(Message subject, Message body) {
		ApplicationUser assignee = getAssignee();
		for (Party party : getParties()) {
			// Skips parties without a user, the assignee (who is reached through notifyAssignee
			// instead) and parties whose shouldNotify is false.
			if (party.getUser() == null || ObjectUtil.equals(party.getUser(), assignee) || !party.shouldNotify()) {
				continue;
			}
			Expression condition = party.getNotificationExpression();
			// A party without a condition is always notified; otherwise its expression is
			// evaluated against this task.
			if (condition == null || condition.evaluate(this)) {
				notifyUser(party.getUser(), subject, body);
			}
		}
	}

	private void notifyUser(com.jalvolio.model.ApplicationUser user, Message subject, Message body) {
		try {
			// The subject and body are translated before sending, and the task itself is passed
			// along with the notice.
			NotificationManager.getInstance().notifyUser(user, subject.getTranslatedText(), body.getTranslatedText(), "notify", this);
		} catch (PersistenceException e) {
			// Only PersistenceException is caught and logged, so one failed notice does not stop
			// the loop over the remaining parties.
			s_log.error(e);
		}
	}

	/**
	 * Sends the task started notices to the assignee and the parties. When startedByUser, the
	 * current user (who started it) is not notified as assignee.
	 */
	public void notifyUsers(boolean startedByUser) throws RMException {
		ApplicationUser assignee = getAssignee();
		boolean notifyAssignee = assignee != null;
		// When no Application instance exists, the assignee is notified even if startedByUser is
		// set.
		if (startedByUser && notifyAssignee && Application.getInstance() != null) {
			notifyAssignee = !assignee.equals(Application.getInstance().getApplicationUser());
		}
		if (notifyAssignee) {
			String subject = StringUtil.replaceParameters(GatewayProperties.getTaskStartedSubjectForAssignee(), this, false, true);
			String body = StringUtil.replaceParameters(GatewayProperties.getTaskStartedBodyForAssignee(), this, false, true);
			notifyAssignee(new Message(subject), new Message(body));
		}
		// Parties are notified in every case, with their own subject and body templates, filled in
		// from this task's values.
		String subject = StringUtil.replaceParameters(GatewayProperties.getTaskStartedSubjectForParty(), this, false, true);
		String body = StringUtil.replaceParameters(GatewayProperties.getTaskStartedBodyForParty(), this, false, true);
		notifyParties(new Message(subject), new Message(body));
	}

	/**
	 * An unscheduled copy with copies of its rules; it is not linked to the original's work
	 * (contracts, requests, savings, issues, suppliers).
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Attributes are copied as getCloneSetting decides; status is not copied, so it is set
		// explicitly below.
		Task clone = (Task) super.clone();
		clone.setStatus(Status.UNSCHEDULED);
		// Percent complete and the reminder count restart at 0 whatever the original held.
		clone.setPercentComplete(Integer.valueOf(0));
		clone.setReminderSentCount(Integer.valueOf(0));
		return clone;
	}

	@Override
	protected CloneSetting getCloneSetting(Attribute attribute) {
		// Compared by identity, so only the Attribute objects held in these constants match; every
		// listed attribute is left empty on the copy.
		if (attribute == PROJECT || attribute == MILESTONE || attribute == STATUS || attribute == ACTUAL_START_DATE
				|| attribute == ACTUAL_END_DATE || attribute == ACTUAL_DURATION || attribute == ACTUAL_DURATION_DESCRIPTION
				|| attribute == PROJECTED_START_DATE || attribute == PROJECTED_END_DATE || attribute == OFF_TRACK_DATE
				|| attribute == LAST_VISITED_DATE || attribute == CONTRACT || attribute == CONTRACTS || attribute == CONTRACT_LINK
				|| attribute == REQUEST || attribute == REQUESTS || attribute == SAVING || attribute == SAVINGS
				|| attribute == ISSUES || attribute == TASK_SUPPLIERS || attribute == SOURCING_EVENT_CODE
				|| attribute == SOURCING_LINK || attribute == OWNER_ACCOUNT || attribute == INCOMPLETE_SAVINGS_COUNT) {
			return CloneSetting.DONT_COPY;
		}
		if (attribute == RULES) {
			// The rules are cloned rather than shared, so the copy gets its own rule objects.
			return CloneSetting.COPY_BY_CLONING;
		}
		return super.getCloneSetting(attribute);
	}

	@Override
	protected void onUpdate() throws RMException {
		super.onUpdate();
		// Set on every update and never cleared here; callers reset it with
		// setObjectUpdated(false).
		_isObjectUpdated = true;
		// Nothing here switches this back on, so code that calls setUpdateRelatedData(false) must
		// set it to true again afterwards.
		if (_updateRelatedData) {
			FormUtil.updateForms(this);
			TableUtil.updateTables(this);
		}
	}

	/**
	 * Assigns the task to user (a gateway user).
	 */
	public void setAssignedUser(com.jalvolio.model.ApplicationUser user) {
		setValue(ASSIGNED_USER, user, false);
	}
}

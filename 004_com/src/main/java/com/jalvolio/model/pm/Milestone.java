/*
 * Holds a project milestone as a Persistent record whose values, apart from the id, are read and
 * written through getValue and setValue with the metadata Attributes below. Its status and its
 * scheduled and projected start and end dates are derived from its tasks that are not logically
 * deleted, but only when a caller runs the update methods; nothing here runs them. clone() copies
 * the milestone as unscheduled, and cloneCollection copies its live tasks, recording each
 * original-to-copy pair in a transient map. onUpdate marks the object as updated and, unless
 * turned off, refreshes the forms and tables that show it.
 */
package com.jalvolio.model.pm;

import com.jalvolio.app.pm.EndDateEvaluator;
import com.jalvolio.app.pm.Status;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.attributes.MilestoneAttributes;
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
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.table.TableUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A milestone of a project: a group of its tasks whose dates and status follow from them.
 */
public class Milestone extends Persistent {
	/**
	 * Static fields initialise in textual order, so DEFINITION must stay above the Attribute
	 * constants; each of them reads from it and would hit a null DEFINITION if it came later.
	 */
	public static final BusinessObjectDefinition<Milestone> DEFINITION = (BusinessObjectDefinition<Milestone>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.Milestone");
	/**
	 * Backs the static project() and tasks() path builders.
	 */
	private static final MilestoneAttributes ATTRIBUTES = new MilestoneAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute ACTUAL_END_DATE = DEFINITION.getAttribute("actualEndDate");
	public static final Attribute ACTUAL_START_DATE = DEFINITION.getAttribute("actualStartDate");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute DUE_DATE = DEFINITION.getAttribute("dueDate");
	public static final Attribute ISSUES = DEFINITION.getAttribute("issues");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute OWNER = DEFINITION.getAttribute("owner");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute PARTIES = DEFINITION.getAttribute("parties");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute PROJECTED_END_DATE = DEFINITION.getAttribute("projectedEndDate");
	public static final Attribute PROJECTED_START_DATE = DEFINITION.getAttribute("projectedStartDate");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute SCHEDULED_END_DATE = DEFINITION.getAttribute("scheduledEndDate");
	public static final Attribute SCHEDULED_START_DATE = DEFINITION.getAttribute("scheduledStartDate");
	public static final Attribute TASKS = DEFINITION.getAttribute("tasks");
	public static final Attribute START_DATE = DEFINITION.getAttribute("startDate");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute SYSTEM_TRIGGERED_WORKFLOW = DEFINITION.getAttribute("systemTriggeredWorkflow");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The id is kept in a plain field rather than through setValue, unlike every other value of
	 * the class.
	 */
	private Long _id;

	protected Milestone() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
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

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public Date getDueDate() {
		return (Date) getValue(DUE_DATE, false);
	}

	public void setDueDate(Date dueDate) {
		setValue(DUE_DATE, dueDate, false);
	}

	public Set<Issue> getIssues() {
		return (Set<Issue>) getValue(ISSUES, false);
	}

	protected void setIssues(Set<Issue> issues) {
		setValue(ISSUES, issues, false);
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public ApplicationUser getOwner() {
		return (ApplicationUser) getValue(OWNER, false);
	}

	public void setOwner(ApplicationUser owner) {
		setValue(OWNER, owner, false);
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

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	/**
	 * Starts an attribute path through the milestone's project for building query expressions, in
	 * the same way Task.milestone().id() is used in getTaskCount.
	 */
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

	public Set<Task> getTasks() {
		return (Set<Task>) getValue(TASKS, false);
	}

	protected void setTasks(Set<Task> tasks) {
		setValue(TASKS, tasks, false);
	}

	/**
	 * Starts an attribute path through the milestone's tasks, as project() does for the project.
	 */
	public static TaskAttributes tasks() {
		return ATTRIBUTES.tasks();
	}

	public Date getStartDate() {
		return (Date) getValue(START_DATE, false);
	}

	public void setStartDate(Date startDate) {
		setValue(START_DATE, startDate, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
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

	/**
	 * Returns an empty query over milestones; the caller chains where(...) and execute() on it.
	 */
	public static ObjectQuery<Milestone> select() {
		return new ObjectQuery<Milestone>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Milestone findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Milestone> request = new ObjectQuery<Milestone>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// The flag must be set before execute(); without it, a logically deleted milestone could
		// not be fetched by key.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Milestone.class, "[" + id + "]");
		}
		// Two rows with one key count as broken data, so an unchecked RuntimeException is thrown
		// rather than NoSuchObjectException.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.Milestone found with key [" + id + "]!");
		}
		return (Milestone) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// The save must come before the commit, or the commit would not include this object.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Returns null when the milestone has no name.
		return getName();
	}

	/**
	 * Clones of the milestone's tasks made by the last clone(), by original task.
	 */
	private transient Map<Task, Task> _taskClonesByOrig = new HashMap<Task, Task>();
	/** Set when the milestone is updated, so its workflows run after an update of its project */
	private transient boolean _isObjectUpdated = false;
	/** When false, saving the milestone does not update the forms and tables showing it */
	private transient boolean _updateRelatedData = true;

	/**
	 * Number of the milestone's tasks that are not deleted, read from the store: a task saved
	 * through its own form is not in a tasks collection loaded before it.
	 */
	public int getTaskCount() {
		// Runs a store query on every call. For example, three stored tasks of which one is
		// logically deleted give 2.
		int count = 0;
		// The where clause matches on the milestone id only, so deleted tasks are dropped in the
		// loop rather than by the query.
		for (Task task : Task.select().where(Task.milestone().id().isEqualTo(getId())).execute()) {
			if (!task.isLogicallyDeleted()) {
				count++;
			}
		}
		return count;
	}

	public void addTask(Task task) {
		// The back-reference is set on every call, even when the task is already in the set; the
		// contains check keeps an existing entry in place.
		task.setMilestone(this);
		if (!getTasks().contains(task)) {
			getTasks().add(task);
		}
	}

	public boolean isUnscheduled() {
		// Putting the constant first makes a null status give false instead of throwing.
		return Status.UNSCHEDULED.equals(getStatus());
	}

	public boolean isScheduled() {
		return Status.SCHEDULED.equals(getStatus());
	}

	public boolean isActive() {
		// Active means any status in Status.getActiveStatuses(), not one single value.
		return Status.getActiveStatuses().contains(getStatus());
	}

	public boolean isComplete() {
		return Status.COMPLETE.equals(getStatus());
	}

	public boolean isClosed() {
		return Status.CLOSED.equals(getStatus());
	}

	public boolean isObjectUpdated() {
		return _isObjectUpdated;
	}

	/**
	 * Lets a caller clear the flag that onUpdate sets.
	 */
	public void setObjectUpdated(boolean updated) {
		_isObjectUpdated = updated;
	}

	public void setUpdateRelatedData(boolean updateRelatedData) {
		_updateRelatedData = updateRelatedData;
	}

	/**
	 * The rules of other tasks that refer to this milestone.
	 */
	public Set<TaskRule> getTaskRulesThatDependOnThisMilestone() {
		Set<TaskRule> rules = new HashSet<TaskRule>();
		// An unsaved milestone gets an empty set without a query.
		if (isSaved()) {
			rules.addAll(TaskRule.select().where(TaskRule.RELATED_MILESTONE.isEqualTo(this)).execute());
		}
		return rules;
	}

	/**
	 * Takes the status of its tasks (those not logically deleted): Closed when one is closed,
	 * Complete when all are complete, else the most delayed status of the active ones; with no task
	 * active the status is kept.
	 */
	public void updateStatus() {
		// anyTask shows whether at least one live task was seen. status holds the worst state seen
		// so far among in jeopardy, off track and on track.
		boolean anyTask = false;
		boolean allComplete = true;
		String status = null;
		for (Task task : getTasks()) {
			if (task.isLogicallyDeleted()) {
				continue;
			}
			anyTask = true;
			if (task.isClosed()) {
				// One closed live task closes the milestone at once, whatever the other tasks
				// hold.
				setStatus(Status.CLOSED);
				return;
			}
			if (!task.isComplete()) {
				allComplete = false;
			}
			// In jeopardy outranks off track, and off track outranks on track, whatever the order
			// of the tasks. For example, tasks on track, then off track, then on track give
			// OFF_TRACK.
			if (task.isInJeopardy()) {
				status = Status.IN_JEOPARDY;
			} else if (task.isOffTrack() && !Status.IN_JEOPARDY.equals(status)) {
				status = Status.OFF_TRACK;
			} else if (task.isActive() && status == null) {
				status = Status.ON_TRACK;
			}
		}
		// With no live task, the status stays as it was.
		if (!anyTask) {
			return;
		}
		// If all live tasks are complete, the result is COMPLETE even when status was set. If none
		// is complete, in jeopardy, off track or active, status stays null and the current status
		// is kept.
		if (allComplete) {
			setStatus(Status.COMPLETE);
		} else if (status != null) {
			setStatus(status);
		}
	}

	/**
	 * The earliest scheduled start date of its tasks.
	 */
	public void updateScheduledStartDate() {
		// Gives null when no live task has a scheduled start date.
		setScheduledStartDate(getEarliestDate(true));
	}

	/**
	 * The latest scheduled end date of its tasks.
	 */
	public void updateScheduledEndDate() {
		// End dates go through EndDateEvaluator rather than a before() comparison, so its rules
		// pick the result and decide how null dates count.
		EndDateEvaluator eval = new EndDateEvaluator();
		for (Task task : getTasks()) {
			if (!task.isLogicallyDeleted()) {
				eval.evaluate(task.getScheduledEndDate());
			}
		}
		setScheduledEndDate(eval.getDate());
	}

	/**
	 * The earliest projected start date of its tasks.
	 */
	public void updateProjectedStartDate() {
		// Gives null when no live task has a projected start date.
		setProjectedStartDate(getEarliestDate(false));
	}

	/**
	 * The latest projected end date of its tasks.
	 */
	public void updateProjectedEndDate() {
		EndDateEvaluator eval = new EndDateEvaluator();
		for (Task task : getTasks()) {
			if (!task.isLogicallyDeleted()) {
				eval.evaluate(task.getProjectedEndDate());
			}
		}
		setProjectedEndDate(eval.getDate());
	}

	/**
	 * scheduled picks the scheduled start dates when true and the projected ones when false. Null
	 * dates are skipped: day 5, none, day 2 gives day 2.
	 */
	private Date getEarliestDate(boolean scheduled) {
		Date earliest = null;
		for (Task task : getTasks()) {
			if (task.isLogicallyDeleted()) {
				continue;
			}
			Date date = scheduled ? task.getScheduledStartDate() : task.getProjectedStartDate();
			if (date != null && (earliest == null || date.before(earliest))) {
				earliest = date;
			}
		}
		return earliest;
	}

	/**
	 * Returns the live map, which each clone() clears and refills.
	 */
	public Map<Task, Task> getTaskClonesByOrig() {
		return _taskClonesByOrig;
	}

	/**
	 * An unscheduled copy with copies of its tasks (see getTaskClonesByOrig).
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// Cleared first so that the map holds only the task copies made during this clone, which
		// cloneCollection adds.
		_taskClonesByOrig.clear();
		Milestone clone = (Milestone) super.clone();
		// STATUS is not copied (see getCloneSetting), so the copy is given UNSCHEDULED explicitly.
		clone.setStatus(Status.UNSCHEDULED);
		return clone;
	}

	@Override
	protected CloneSetting getCloneSetting(Attribute attribute) {
		// The copy starts with no project, status, issues, actual or projected dates or owner
		// account. Everything else, including the scheduled dates, follows the base class setting.
		if (attribute == PROJECT || attribute == STATUS || attribute == ISSUES || attribute == ACTUAL_START_DATE
				|| attribute == ACTUAL_END_DATE || attribute == PROJECTED_START_DATE || attribute == PROJECTED_END_DATE
				|| attribute == OWNER_ACCOUNT) {
			return CloneSetting.DONT_COPY;
		}
		return super.getCloneSetting(attribute);
	}

	@Override
	protected void cloneCollection(Persistent clone, Attribute attribute, Collection collection) throws CloneNotSupportedException {
		// The collection argument is not used for tasks. Copies are built from this milestone's
		// own live tasks.
		if (attribute == TASKS) {
			Milestone milestoneClone = (Milestone) clone;
			// Iterates over a snapshot, so changes to this milestone's task set while the tasks
			// are cloned cannot disturb the loop.
			for (Task task : new ArrayList<Task>(getTasks())) {
				if (!task.isLogicallyDeleted()) {
					Task taskClone = (Task) task.clone();
					// addTask points each task copy at the milestone copy, not at this milestone.
					milestoneClone.addTask(taskClone);
					_taskClonesByOrig.put(task, taskClone);
				}
			}
		} else {
			super.cloneCollection(clone, attribute, collection);
		}
	}

	@Override
	protected void onUpdate() throws RMException {
		// The base update runs first. The flag is then set so that workflows can run after the
		// project update.
		super.onUpdate();
		_isObjectUpdated = true;
		// When setUpdateRelatedData(false) was called, no form or table is refreshed until it is
		// set back to true.
		if (_updateRelatedData) {
			FormUtil.updateForms(this);
			TableUtil.updateTables(this);
		}
	}
}

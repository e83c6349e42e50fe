/*
 * Holds a team member as a Persistent record that links a user or a plain name to one of several
 * owners: a program, project, milestone, task, contract, saving or issue. shouldNotify treats an
 * unset notification flag as enabled. getNotificationExpression parses the stored XML condition
 * against the definition of the most specific owner among task, milestone, project and program.
 * toDisplay prefers the linked user's display text over the party's own name.
 */
package com.jalvolio.model.pm;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.pm.attributes.PartyAttributes;
import com.jalvolio.model.pm.attributes.ProjectAttributes;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A team member of a program, project, milestone, task, issue, saving or contract: a user, or a named
 * outside party, with its role.
 */
public class Party extends Persistent {
	/**
	 * DEFINITION must stay first among the static fields because every Attribute constant below
	 * reads from it during class initialisation.
	 */
	public static final BusinessObjectDefinition<Party> DEFINITION = (BusinessObjectDefinition<Party>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.Party");
	/**
	 * Backs the static project() path builder.
	 */
	private static final PartyAttributes ATTRIBUTES = new PartyAttributes();
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute ROLE = DEFINITION.getAttribute("role");
	public static final Attribute NOTE = DEFINITION.getAttribute("note");
	public static final Attribute NOTIFICATIONS_ENABLED = DEFINITION.getAttribute("notificationsEnabled");
	public static final Attribute NOTIFICATION_CONDITION = DEFINITION.getAttribute("notificationCondition");
	public static final Attribute USER = DEFINITION.getAttribute("user");
	public static final Attribute PROGRAM = DEFINITION.getAttribute("program");
	public static final Attribute PROJECT = DEFINITION.getAttribute("project");
	public static final Attribute MILESTONE = DEFINITION.getAttribute("milestone");
	public static final Attribute TASK = DEFINITION.getAttribute("task");
	public static final Attribute CONTRACT = DEFINITION.getAttribute("contract");
	public static final Attribute SAVING = DEFINITION.getAttribute("saving");
	public static final Attribute ISSUE = DEFINITION.getAttribute("issue");
	public static final Attribute TASKS = DEFINITION.getAttribute("tasks");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");
	public static final Attribute GROUP = DEFINITION.getAttribute("group");

	/**
	 * The id is a plain field; all other values go through getValue and setValue.
	 */
	private Long _id;

	protected Party() {
		super();
	}

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getName() {
		return (String) getValue(NAME, false);
	}

	public void setName(String name) {
		setValue(NAME, name, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public String getRole() {
		return (String) getValue(ROLE, false);
	}

	public void setRole(String role) {
		setValue(ROLE, role, false);
	}

	public String getNote() {
		return (String) getValue(NOTE, false);
	}

	public void setNote(String note) {
		setValue(NOTE, note, false);
	}

	public Boolean isNotificationsEnabled() {
		return (Boolean) getValue(NOTIFICATIONS_ENABLED, false);
	}

	public void setNotificationsEnabled(Boolean notificationsEnabled) {
		setValue(NOTIFICATIONS_ENABLED, notificationsEnabled, false);
	}

	public String getNotificationCondition() {
		return (String) getValue(NOTIFICATION_CONDITION, false);
	}

	public void setNotificationCondition(String notificationCondition) {
		setValue(NOTIFICATION_CONDITION, notificationCondition, false);
	}

	public ApplicationUser getUser() {
		return (ApplicationUser) getValue(USER, false);
	}

	public void setUser(ApplicationUser user) {
		setValue(USER, user, false);
	}

	public Program getProgram() {
		return (Program) getValue(PROGRAM, false);
	}

	public void setProgram(Program program) {
		setValue(PROGRAM, program, false);
	}

	public Project getProject() {
		return (Project) getValue(PROJECT, false);
	}

	public void setProject(Project project) {
		setValue(PROJECT, project, false);
	}

	/**
	 * Starts an attribute path through the party's project for building query expressions.
	 */
	public static ProjectAttributes project() {
		return ATTRIBUTES.project();
	}

	public Milestone getMilestone() {
		return (Milestone) getValue(MILESTONE, false);
	}

	public void setMilestone(Milestone milestone) {
		setValue(MILESTONE, milestone, false);
	}

	public Task getTask() {
		return (Task) getValue(TASK, false);
	}

	public void setTask(Task task) {
		setValue(TASK, task, false);
	}

	public Contract getContract() {
		return (Contract) getValue(CONTRACT, false);
	}

	public void setContract(Contract contract) {
		setValue(CONTRACT, contract, false);
	}

	public Saving getSaving() {
		return (Saving) getValue(SAVING, false);
	}

	public void setSaving(Saving saving) {
		setValue(SAVING, saving, false);
	}

	public Issue getIssue() {
		return (Issue) getValue(ISSUE, false);
	}

	public void setIssue(Issue issue) {
		setValue(ISSUE, issue, false);
	}

	public Set<Task> getTasks() {
		return (Set<Task>) getValue(TASKS, false);
	}

	/**
	 * Protected, so outside code changes the task set through the set returned by getTasks rather
	 * than replacing it.
	 */
	protected void setTasks(Set<Task> tasks) {
		setValue(TASKS, tasks, false);
	}

	public Integer getRecordState() {
		return (Integer) getValue(RECORD_STATE, false);
	}

	public void setRecordState(Integer recordState) {
		setValue(RECORD_STATE, recordState, false);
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

	public AdfGroup getGroup() {
		return (AdfGroup) getValue(GROUP, false);
	}

	public void setGroup(AdfGroup group) {
		setValue(GROUP, group, false);
	}

	/**
	 * Returns an empty query over parties for where(...) and execute() to narrow.
	 */
	public static ObjectQuery<Party> select() {
		return new ObjectQuery<Party>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static Party findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<Party> request = new ObjectQuery<Party>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		// Set before execute() so that a logically deleted party can still be found by key.
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(Party.class, "[" + id + "]");
		}
		if (objects.size() > 1) {
			// Two rows for one key count as broken data, so an unchecked RuntimeException is
			// raised rather than NoSuchObjectException.
			throw new RuntimeException("More than one com.jalvolio.model.pm.Party found with key [" + id + "]!");
		}
		return (Party) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// Saving must precede the commit, or the commit would not include this party.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	/**
	 * Whether the party is sent notifications.
	 */
	public boolean shouldNotify() {
		// Only an explicit FALSE stops notifications, so a null flag means notify.
		return !Boolean.FALSE.equals(isNotificationsEnabled());
	}

	/**
	 * The condition (on the program, project, milestone or task the party belongs to) under which
	 * the party is notified, or null for always.
	 */
	public Expression getNotificationExpression() {
		String condition = getNotificationCondition();
		// A null, empty or all-blank condition gives null, meaning no condition applies.
		if (condition == null || condition.trim().length() == 0) {
			return null;
		}
		// Project is the default definition. It stays in force when the party belongs only to a
		// contract, saving or issue, or to nothing.
		BusinessObjectDefinition<? extends Persistent> definition = Project.DEFINITION;
		// Task wins over milestone, and milestone over project. Program is used only when no
		// project is set: a party with both a project and a program is parsed against Project.
		if (getTask() != null) {
			definition = Task.DEFINITION;
		} else if (getMilestone() != null) {
			definition = Milestone.DEFINITION;
		} else if (getProject() == null && getProgram() != null) {
			definition = Program.DEFINITION;
		}
		try {
			return Expression.fromXML(definition, condition);
		} catch (InvalidExpressionException e) {
			// A malformed condition becomes an unchecked RMRuntimeException, so callers are not
			// forced to catch it but can fail at runtime.
			throw new RMRuntimeException(e);
		}
	}

	@Override
	public String toDisplay() {
		// With no linked user, the party's own name is shown, which may be null.
		return getUser() != null ? getUser().toDisplay() : getName();
	}
}

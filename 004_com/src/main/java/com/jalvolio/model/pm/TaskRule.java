/*
 * Stores a rule tying a task to a related task or milestone, and judges whether the related object
 * meets it. Accessors go through the Persistent base's getValue/setValue, keyed by attributes
 * resolved once from DEFINITION; only the id lives in a plain field. Condition strings are parsed
 * from XML into Expressions on every call, and each check tries the related task first, so a
 * milestone is used only when no related task is set. commit saves and then commits the session,
 * and onUpdate refreshes the owning task's rule table unless setUpdateRelatedData(false) was
 * called first.
 */
package com.jalvolio.model.pm;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.ui.form.FormUtil;

import java.util.Date;
import java.util.List;

/**
 * A rule of a task on another task or milestone: the task starts automatically when the related one reaches a
 * condition (Auto Start), cannot start until then (Cannot Start Until) or cannot complete until then (Cannot Complete
 * Until).
 */
public class TaskRule extends Persistent {
	/**
	 * Persisted values of the type attribute: the isXxxRule checks compare getType() with these
	 * exact strings, so the stored text, not the constant's name, must match.
	 */
	public static final String TYPE_AUTO_START = "Auto Start";
	public static final String TYPE_CANNOT_START_UNTIL = "Task Start";
	public static final String TYPE_CANNOT_COMPLETE_UNTIL = "Task End";
	/** Status of a rule that applies */
	public static final String STATUS_ACTIVE = "Active";

	/**
	 * Static fields initialise in textual order, so DEFINITION must stay above the attribute
	 * constants; moving it below them would make each getAttribute call run on a null definition.
	 */
	public static final BusinessObjectDefinition<TaskRule> DEFINITION = (BusinessObjectDefinition<TaskRule>) MetadataManager
			.getInstance().getType("com.jalvolio.model.pm.TaskRule");
	public static final Attribute ID = DEFINITION.getAttribute("id");
	public static final Attribute NAME = DEFINITION.getAttribute("name");
	public static final Attribute DESCRIPTION = DEFINITION.getAttribute("description");
	public static final Attribute TYPE = DEFINITION.getAttribute("type");
	public static final Attribute STATUS = DEFINITION.getAttribute("status");
	public static final Attribute TASK_CONDITION = DEFINITION.getAttribute("taskCondition");
	public static final Attribute MILESTONE_CONDITION = DEFINITION.getAttribute("milestoneCondition");
	public static final Attribute RELATED_TASK = DEFINITION.getAttribute("relatedTask");
	public static final Attribute RELATED_MILESTONE = DEFINITION.getAttribute("relatedMilestone");
	public static final Attribute TASK = DEFINITION.getAttribute("task");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");
	public static final Attribute CREATED_BY = DEFINITION.getAttribute("createdBy");
	public static final Attribute CREATION_DATE = DEFINITION.getAttribute("creationDate");
	public static final Attribute MODIFICATION_DATE = DEFINITION.getAttribute("modificationDate");

	/**
	 * The key is held in its own field rather than through setValue, so it has no Attribute-backed
	 * storage like the other properties.
	 */
	private Long _id;

	protected TaskRule() {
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

	public String getDescription() {
		return (String) getValue(DESCRIPTION, false);
	}

	public void setDescription(String description) {
		setValue(DESCRIPTION, description, false);
	}

	public String getType() {
		return (String) getValue(TYPE, false);
	}

	public void setType(String type) {
		setValue(TYPE, type, false);
	}

	public String getStatus() {
		return (String) getValue(STATUS, false);
	}

	public void setStatus(String status) {
		setValue(STATUS, status, false);
	}

	public String getTaskCondition() {
		return (String) getValue(TASK_CONDITION, false);
	}

	public void setTaskCondition(String taskCondition) {
		setValue(TASK_CONDITION, taskCondition, false);
	}

	public String getMilestoneCondition() {
		return (String) getValue(MILESTONE_CONDITION, false);
	}

	public void setMilestoneCondition(String milestoneCondition) {
		setValue(MILESTONE_CONDITION, milestoneCondition, false);
	}

	public Task getRelatedTask() {
		return (Task) getValue(RELATED_TASK, false);
	}

	public void setRelatedTask(Task relatedTask) {
		setValue(RELATED_TASK, relatedTask, false);
	}

	public Milestone getRelatedMilestone() {
		return (Milestone) getValue(RELATED_MILESTONE, false);
	}

	public void setRelatedMilestone(Milestone relatedMilestone) {
		setValue(RELATED_MILESTONE, relatedMilestone, false);
	}

	public Task getTask() {
		return (Task) getValue(TASK, false);
	}

	public void setTask(Task task) {
		setValue(TASK, task, false);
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

	/**
	 * Returns an unexecuted query over all rules; callers add criteria and call execute
	 * themselves.
	 */
	public static ObjectQuery<TaskRule> select() {
		return new ObjectQuery<TaskRule>(DEFINITION);
	}

	/**
	 * Builds a query that returns values of the one given attribute instead of whole rule objects.
	 */
	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	/**
	 * Logically deleted rows are included. Throws NoSuchObjectException when nothing matches.
	 */
	public static TaskRule findByKey(Long id) throws NoSuchObjectException {
		ObjectQuery<TaskRule> request = new ObjectQuery<TaskRule>(DEFINITION);
		Expression expression = ID.isEqualTo(id);
		request.setShowLogicalDeletes(true);
		List objects = request.where(expression).execute();
		if (objects.size() == 0) {
			throw new NoSuchObjectException(TaskRule.class, "[" + id + "]");
		}
		// The id is expected to be unique, so a second match is treated as broken data and raises
		// an unchecked exception rather than NoSuchObjectException.
		if (objects.size() > 1) {
			throw new RuntimeException("More than one com.jalvolio.model.pm.TaskRule found with key [" + id + "]!");
		}
		return (TaskRule) objects.get(0);
	}

	/**
	 * Saves this object and commits the persistence session.
	 */
	@Override
	public void commit() throws PersistenceException {
		// This object is registered with the session before the commit so that the commit writes
		// it out.
		PersistenceService.getInstance().saveOrUpdate(this);
		PersistenceService.getInstance().commit();
	}

	@Override
	public String toDisplay() {
		// Display text is the name alone, which is null until a name is set; constructRuleName can
		// supply one.
		return getName();
	}

	/**
	 * When false, saving the rule does not update the forms and tables showing it. Not persisted.
	 */
	private transient boolean _updateRelatedData = true;

	public void setUpdateRelatedData(boolean updateRelatedData) {
		_updateRelatedData = updateRelatedData;
	}

	/**
	 * Comparing from the constant side makes a null type give false instead of throwing.
	 */
	public boolean isAutoStartRule() {
		return TYPE_AUTO_START.equals(getType());
	}

	public boolean isCannotStartUntilRule() {
		return TYPE_CANNOT_START_UNTIL.equals(getType());
	}

	/**
	 * constructRuleName does not use this test: any type that is neither auto start nor cannot
	 * start until, including null, gets the cannot complete wording.
	 */
	public boolean isCannotCompleteRule() {
		return TYPE_CANNOT_COMPLETE_UNTIL.equals(getType());
	}

	/**
	 * A rule applies unless it is logically deleted or its status is other than Active.
	 */
	public boolean isActive() {
		// A missing status counts as active; for example, a rule that is not deleted and has
		// status null gives true, while status "Inactive" gives false.
		return !isLogicallyDeleted() && (getStatus() == null || STATUS_ACTIVE.equals(getStatus()));
	}

	/**
	 * The condition on the related task, or null.
	 */
	public Expression getTaskExpression() {
		return toExpression(Task.DEFINITION, getTaskCondition());
	}

	/**
	 * The condition on the related milestone, or null.
	 */
	public Expression getMilestoneExpression() {
		return toExpression(Milestone.DEFINITION, getMilestoneCondition());
	}

	private static Expression toExpression(com.jalvolio.metadata.BusinessObjectDefinition definition, String xml) {
		// Empty or whitespace-only text means there is no condition, which isSatisfied reads as
		// "the related object must be complete".
		if (xml == null || xml.trim().length() == 0) {
			return null;
		}
		try {
			return Expression.fromXML(definition, xml);
		} catch (InvalidExpressionException e) {
			// The checked parse error is rethrown unchecked, so a malformed stored condition fails
			// only when the expression is first needed, for example during isSatisfied.
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * Whether the related task (or milestone) meets the condition; without a condition, whether it
	 * is complete. A rule without related object is met.
	 */
	public boolean isSatisfied() {
		// The related task takes precedence; if both a task and a milestone are set, the milestone
		// and its condition are never checked.
		if (getRelatedTask() != null) {
			Expression condition = getTaskExpression();
			// With no condition the rule holds only once isComplete() returns true; otherwise the
			// parsed expression is evaluated against the related task itself.
			return condition == null ? getRelatedTask().isComplete() : condition.evaluate(getRelatedTask());
		}
		if (getRelatedMilestone() != null) {
			Expression condition = getMilestoneExpression();
			return condition == null ? getRelatedMilestone().isComplete() : condition.evaluate(getRelatedMilestone());
		}
		return true;
	}

	/**
	 * The date the related task (or milestone) is expected to meet the rule: its scheduled end
	 * date, or its projected end date when projected is set.
	 */
	public Date getRelatedEndDate(boolean projected) {
		// Follows the same task-first order as isSatisfied; the result can also be null when the
		// chosen date is unset on the related object.
		if (getRelatedTask() != null) {
			return projected ? getRelatedTask().getProjectedEndDate() : getRelatedTask().getScheduledEndDate();
		}
		if (getRelatedMilestone() != null) {
			return projected ? getRelatedMilestone().getProjectedEndDate() : getRelatedMilestone().getScheduledEndDate();
		}
		return null;
	}

	/**
	 * The name of the rule from its type, related object and condition, e.g. Cannot start until
	 * "Design" Status = Complete. At most 255 characters.
	 */
	public String constructRuleName() {
		// If neither a task nor a milestone is set, both the object and the condition come out
		// null and each shows as "?" in the name.
		Persistent object = getRelatedTask() != null ? (Persistent) getRelatedTask() : getRelatedMilestone();
		Expression condition = getRelatedTask() != null ? getTaskExpression() : getMilestoneExpression();
		String objectString = object == null ? "?" : object.toDisplay();
		String conditionString = "?";
		if (condition != null) {
			// Every parenthesis is removed from the displayed condition, including any inside
			// literal values.
			conditionString = condition.toDisplay(false, true).replace("(", "").replace(")", "");
		}
		Message msg;
		if (isAutoStartRule()) {
			msg = MessagePGM.AUTOMATICALLY_START_WHEN_OBJECT_CONDITION;
		} else if (isCannotStartUntilRule()) {
			msg = MessagePGM.CANNOT_START_UNTIL_OBJECT_CONDITION;
		} else {
			msg = MessagePGM.CANNOT_COMPLETE_UNTIL_OBJECT_CONDITION;
		}
		// The related object's display text and the condition text fill the message's two
		// arguments in that order.
		String ruleName = msg.args(new Object[] {objectString, conditionString}).getTranslatedText();
		if (ruleName.length() > 255) {
			// 252 characters plus "..." gives exactly 255; for example, a 300-character name is
			// cut to its first 252 characters and the dots.
			ruleName = ruleName.substring(0, 252) + "...";
		}
		return ruleName;
	}

	@Override
	protected void onUpdate() throws RMException {
		// The base class's update handling runs before the form refresh.
		super.onUpdate();
		// The refresh is skipped when setUpdateRelatedData(false) was called on this instance or
		// when the rule has no owning task; Task.RULES picks which tab table on the task's form is
		// refreshed.
		if (_updateRelatedData && getTask() != null) {
			FormUtil.updateRelatedTabTable(getTask(), Task.RULES);
		}
	}
}

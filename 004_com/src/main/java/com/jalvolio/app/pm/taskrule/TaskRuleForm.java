/*
 * Edits a TaskRule: its status, description, and two collapsible groups, each pairing a
 * related-object select with a condition expression table, one for a task and one for a milestone.
 * The rule type steers the form, setting the group titles and the attribute tree the expression
 * editors offer; a type change also clears both conditions. setObject loads the rule's
 * expressions, hides editing from users without task-rule rights and limits the selects to open
 * tasks and milestones of the same project. validateControls gathers every problem into one
 * ValidationException, and applyChanges stores the conditions as XML and derives the rule's name
 * through getRuleDisplayName.
 */
package com.jalvolio.app.pm.taskrule;

import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExtendedExpressionTableControl;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Dynamic form for configuring task rules.
 */
public class TaskRuleForm extends DynamicForm
{
    /**
     * Group holding the related-task select and task condition; its title changes with the rule
     * type.
     */
    private CollapsableControlGroup _taskGroup;
    /**
     * Picking a task here may pre-fill the task condition, through doRelatedTaskChanged.
     */
    private SelectControl _relatedTask;
    /**
     * Condition over Task attributes, limited to expressions that can be evaluated in memory;
     * applyChanges stores it as XML.
     */
    private ExtendedExpressionTableControl _taskCondition;

    /**
     * Group holding the related-milestone select and milestone condition; its title changes with
     * the rule type.
     */
    private CollapsableControlGroup _milestoneGroup;
    private SelectControl _relatedMilestone;
    /**
     * Condition over Milestone attributes, with the same in-memory restriction as the task
     * condition.
     */
    private ExtendedExpressionTableControl _milestoneCondition;

    /**
     * Constructor.
     */
    public TaskRuleForm()
    {
        super(TaskRule.DEFINITION, MessagePGM.RULE_TYPE_AND_DESCRIPTION, TaskRule.TYPE);
        // After a successful insert or update the form closes instead of staying open.
        setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
        setPostUpdateAction(BaseForm.PostUpdateAction.CLOSE);

        addControl(TaskRule.STATUS);
        startNewRow(true);
        addControl(TaskRule.DESCRIPTION, ControlType.TEXT_FIELD);
        startNewRow(true);
        
        _taskGroup = (CollapsableControlGroup)addGroup(TaskRule.TASK_CONDITION.getFormLabel(), 1);
        _relatedTask = new SelectControl(TaskRule.RELATED_TASK.getFormLabel(), false);
        // Selecting a task fires this listener, which may supply a default condition.
        _relatedTask.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e) 
            {
                doRelatedTaskChanged();
            }
        });
        addControl(TaskRule.RELATED_TASK, _relatedTask);
        
        // The condition table is added through addControl without a TaskRule attribute, so
        // applyChanges copies its value into the rule by hand.
        _taskCondition = new ExtendedExpressionTableControl(Task.DEFINITION, AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
        _taskCondition.setLabel(TaskRule.TASK_CONDITION.getFormLabel());
        addControl(_taskCondition);

        _milestoneGroup = (CollapsableControlGroup)addGroup(TaskRule.MILESTONE_CONDITION.getFormLabel(), 1);
        _relatedMilestone = new SelectControl(TaskRule.RELATED_MILESTONE.getFormLabel(), false);
        _relatedMilestone.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e) 
            {
                doRelatedMilestoneChanged();
            }
        });
        addControl(TaskRule.RELATED_MILESTONE, _relatedMilestone);

        _milestoneCondition = new ExtendedExpressionTableControl(Milestone.DEFINITION, AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY);
        _milestoneCondition.setLabel(TaskRule.MILESTONE_CONDITION.getFormLabel());
        addControl(_milestoneCondition);
    }

    /**
     * Supplies the default condition only when a task is chosen and no condition exists yet.
     * Picking a task into an empty table gives Status = "Complete", while an existing condition is
     * left alone.
     */
    private void doRelatedTaskChanged()
    {
        if (_relatedTask.getValue() != null && _taskCondition.getValue() == null)
        {
            _taskCondition.setValue(Task.STATUS.isEqualTo("Complete"));
        }
    }

    /**
     * Same default as for tasks: Status = "Complete" is set only when a milestone is chosen and
     * the condition is empty.
     */
    private void doRelatedMilestoneChanged()
    {
        if (_relatedMilestone.getValue() != null && _milestoneCondition.getValue() == null)
        {
            _milestoneCondition.setValue(Milestone.STATUS.isEqualTo("Complete"));
        }
    }

    /**
     * Called when the task rule type changes.
     */
    protected void doTypeChanged()
    {
        // The superclass handles the type change first; titles and editors are then updated from
        // the type control's current value.
        super.doTypeChanged();
        updateGroupTitles();
        // Reset is true here so that conditions built for the previous type do not carry over into
        // the new one.
        updateExpressionEditors((String)getControl(TaskRule.TYPE).getValue(), true);
    }

    /**
     * Picks the attribute tree for both editors from the type. "Auto Start" uses
     * AutoStartTaskRuleAttributeTreeNodeChildFactory, and every other type, null included, uses
     * the in-memory factory from ComponentFactory. With reset true both conditions are cleared.
     */
    private void updateExpressionEditors(String type, boolean reset)
    {
        if (type != null && type.equals("Auto Start"))
        {
            _taskCondition.getExpressionEditor().setChildFactory(new AutoStartTaskRuleAttributeTreeNodeChildFactory());
            _milestoneCondition.getExpressionEditor().setChildFactory(new AutoStartTaskRuleAttributeTreeNodeChildFactory());
        }
        else
        {
            _taskCondition.getExpressionEditor().setChildFactory(ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY));
            _milestoneCondition.getExpressionEditor().setChildFactory(ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.EXPRESSIONS_THAT_CAN_BE_EVALUATED_IN_MEMORY));
        }

        if (reset)
        {
            _taskCondition.setValue(null);
            _milestoneCondition.setValue(null);
        }
    }

    /**
     * Maps the three known types to their group titles; a null or unknown type falls back to the
     * plain related-task and related-milestone labels.
     */
    private void updateGroupTitles()
    {
        String type = (String)getControl(TaskRule.TYPE).getValue();
        if (type != null && type.equals("Auto Start"))
        {
            _taskGroup.setTitle(MessagePGM.TASK_SHOULD_AUTOMATICALLY_START_WHEN_THE_FOLLOWING_TASK);
            _milestoneGroup.setTitle(MessagePGM.TASK_SHOULD_AUTOMATICALLY_START_WHEN_THE_FOLLOWING_MILESTONE);
        }
        else if (type != null && type.equals("Task Start"))
        {
            _taskGroup.setTitle(MessagePGM.TASK_CANNOT_START_UNTIL_THE_FOLLOWING_TASK);
            _milestoneGroup.setTitle(MessagePGM.TASK_CANNOT_START_UNTIL_THE_FOLLOWING_MILESTONE);
        }
        else if (type != null && type.equals("Task End"))
        {
            _taskGroup.setTitle(MessagePGM.TASK_CANNOT_COMPLETE_UNTIL_THE_FOLLOWING_TASK);
            _milestoneGroup.setTitle(MessagePGM.TASK_CANNOT_COMPLETE_UNTIL_THE_FOLLOWING_MILESTONE);
        }
        else
        {
            _taskGroup.setTitle(TaskRule.RELATED_TASK.getFormLabel());
            _milestoneGroup.setTitle(TaskRule.RELATED_MILESTONE.getFormLabel());
        }
    }

    /**
     * @see com.jalvolio.ui.form.BaseForm#setObject(Persistent)
     */
    public void setObject(Persistent object)
    {
        // The superclass sets the object first; the object must be a TaskRule for the cast below.
        super.setObject(object);

        TaskRule rule = (TaskRule)object;
        // Loads the stored conditions into the tables directly, since these controls are not bound
        // to TaskRule attributes.
        _taskCondition.setValue(rule.getTaskExpression());
        _milestoneCondition.setValue(rule.getMilestoneExpression());
        
        ApplicationUser actor = (ApplicationUser)Application.getInstance().getApplicationUser();
        // Users without the task-rule right can view the rule but lose the edit action.
        if (!actor.canCreateEditTaskRule())
        {
            getEditAction().setVisible(false);
        }
        
        if (rule.getTask() != null && rule.getTask().getProject() != null)
        {
            // Offers tasks of the rule's project that are not "Complete", excluding the rule's own
            // task so that it cannot depend on itself, sorted by name.
            ObjectQuery<Task> taskQuery = Task.select().where(Task.project().id().isEqualTo(rule.getTask().getProject().getId())).
                  and(Task.STATUS.isNotEqualTo("Complete")).and(Task.ID.isNotEqualTo(rule.getTask().getId())).orderBy(Task.NAME);
            
            _relatedTask.setQuery(taskQuery);
        
            // Offers milestones of the same project that have tasks and are not "Complete", sorted
            // by name.
            ObjectQuery<Milestone> milestoneQuery = Milestone.select().
                  where(Milestone.project().id().isEqualTo(rule.getTask().getProject().getId())).and(Milestone.tasks().isNotNull()).
                  and(Milestone.STATUS.isNotEqualTo("Complete")).orderBy(Milestone.NAME);

            // Distinct keeps any milestone from appearing more than once in the select.
            milestoneQuery.setDistinct(true);
            _relatedMilestone.setQuery(milestoneQuery);   
        }
        else
        {
            // Without a task or project there is nothing to scope the queries to, so both selects
            // are emptied.
            _relatedTask.removeAllOptions();
            _relatedMilestone.removeAllOptions();
        }

        updateGroupTitles();
        // Reset is false here so that the conditions just loaded are kept; only the editors'
        // attribute trees follow the rule's type.
        updateExpressionEditors(rule.getType(), false);
    }

    /**
     * Validates input fields and performs any custom validation rules.
     * @exception ValidationException
     */
    public void validateControls() throws ValidationException
    {
        // Errors are accumulated rather than thrown one by one, so the user sees every problem at
        // once, the superclass's included.
        ArrayList<Message> errors = new ArrayList<Message>();
        
        try
        {
            super.validateControls();
        }
        catch (ValidationException e)
        {
            errors.addAll(e.getReasons());
        }
        
        Task task = ((TaskRule)getObject()).getTask();

        // Check if related task creates a circular dep.
        FormControl relatedTaskCtrl = getControl(TaskRule.RELATED_TASK);
        Task relatedTask = (Task)relatedTaskCtrl.getValue();
        // Rejects a related task that already depends on this rule's task, since that would form a
        // cycle.
        if (relatedTask != null && relatedTask.dependsOn(task))
        {
            errors.add(MessagePGM.TASK_HAS_CIRCULAR_DEPENDENCY.args(new Object[] { relatedTask.getName() }));
            relatedTaskCtrl.setErrorMessage(MessagePGM.TASK_HAS_CIRCULAR_DEPENDENCY.args(new Object[] { relatedTask.getName() }));
        }
        
        // Check if related milestone creates a circular dep.
        FormControl relatedMilestoneCtrl = getControl(TaskRule.RELATED_MILESTONE);
        Milestone relatedMilestone = (Milestone)relatedMilestoneCtrl.getValue();
        if (relatedMilestone != null)
        {
            // A milestone that is the task's own milestone counts as circular immediately, with no
            // check of its tasks.
            if (task.getMilestone() == relatedMilestone)
            {
                errors.add(MessagePGM.TASK_HAS_CIRCULAR_DEPENDENCY.args(new Object[] { relatedMilestone.getName() }));
                relatedMilestoneCtrl.setErrorMessage(MessagePGM.TASK_HAS_CIRCULAR_DEPENDENCY.args(new Object[] { relatedMilestone.getName() }));
            }
            else
            {
                // Otherwise any task of the milestone that depends on this task makes it circular;
                // after the first hit the loop stops, so the error is added once.
                for (Task relatedMilestoneTask : relatedMilestone.getTasks())
                {
                    if (relatedMilestoneTask.dependsOn(task))
                    {
                        errors.add(MessagePGM.TASK_HAS_CIRCULAR_DEPENDENCY.args(new Object[] { relatedMilestone.getName() }));
                        relatedMilestoneCtrl.setErrorMessage(MessagePGM.TASK_HAS_CIRCULAR_DEPENDENCY.args(new Object[] { relatedMilestone.getName() }));
                        break;
                    }
                }
            }
        }
        
        // Check that either a related task or a related milestone is set.
        if (relatedMilestone == null && relatedTask == null)
        {
            errors.add(MessagePGM.RULE_MUST_HAVE_EITHER_RELATED_TASK_OR_RELATED_MILESTONE);
        }

        if (!errors.isEmpty())
        {
            throw new ValidationException(errors);
        }
    }

    /**
     * Applies the form's contents to the underlying object.
     */
    public void applyChanges() throws ValidationException
    {
        // The superclass first applies the bound controls, then the two unbound conditions and the
        // name are written by hand.
        super.applyChanges();
        TaskRule rule = (TaskRule)getObject();

        // Set task and milestone conditions.
        Expression taskCondition = (Expression)_taskCondition.getValue();
        Expression milestoneCondition = (Expression)_milestoneCondition.getValue();
        
        // Each condition is stored as XML, or as null when the table is empty.
        if (taskCondition == null)
        {
            rule.setTaskCondition(null);
        }
        else
        {
            rule.setTaskCondition(taskCondition.toXML());
        }
        
        if (milestoneCondition == null)
        {
            rule.setMilestoneCondition(null);
        }
        else
        {
            rule.setMilestoneCondition(milestoneCondition.toXML());
        }
        
        // Set name.
        String ruleName = getRuleDisplayName(rule);
        rule.setName(ruleName);
    }

    /**
     * Calculates the name of the task rule from its settings.
     * @param rule the task rule
     * @return the name
     */
    protected static String getRuleDisplayName(TaskRule rule)
    {
        // Get object and expression.
        Persistent object = null;
        Expression condition = null;
        if (rule.getRelatedTask() != null)
        {
            object = rule.getRelatedTask();
            condition = rule.getTaskExpression();
        }
        else
        {
            object = rule.getRelatedMilestone();
            condition = rule.getMilestoneExpression();
        }

        // Calculate object string.
        String objectString = "?";
        String conditionString = "?";
        if (object != null)
        {
            objectString = object.toString();
        }

        // Calculate expression string.
        if (condition != null)
        {
            conditionString = ExtendedExpressionTableControl.getExpressionDisplayName(condition);
            conditionString = StringUtil.replace(conditionString, "(", "");
            conditionString = StringUtil.replace(conditionString, ")", "");
        }

        // Calculate name.
        Message msg = null;
        if (rule.isAutoStartRule())
        {
            msg = MessagePGM.AUTOMATICALLY_START_WHEN_OBJECT_CONDITION;
        }
        else if (rule.isCannotStartUntilRule())
        {
            msg = MessagePGM.CANNOT_START_UNTIL_OBJECT_CONDITION;
        }
        else if (rule.isCannotCompleteRule())
        {
            msg = MessagePGM.CANNOT_COMPLETE_UNTIL_OBJECT_CONDITION;
        }
        else
        {
            throw new RMRuntimeException();
        }

        String ruleName = msg.args(new Object[] { objectString, conditionString }).getTranslatedText();
        // The result never exceeds 255 characters: 252 kept characters plus the three dots.
        if (ruleName.length() > 255)
        {
            ruleName = ruleName.substring(0, 252) + "...";
        }
        return ruleName;
    }
}

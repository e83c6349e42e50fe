package com.jalvolio.app.pm.task.action;

import com.jalvolio.app.pm.taskrule.TaskRuleForm;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Adds one rule to every task selected in a task table. The rule is entered once, in a task rule
 * form for the first selected task; when it is saved, a copy is added to each other selected task.
 * With "Replace existing rules" checked, the rules the selected tasks had before are deleted.
 */
public class AddReplaceTaskRuleAction extends DataAction
{
	private static final Logger s_log = Logger.getLogger(AddReplaceTaskRuleAction.class.getName());

	private List<Task> _tasks;
	private TaskRule _rule;
	private boolean _replaceExistingRules;

	public AddReplaceTaskRuleAction()
	{
		super(Task.DEFINITION, MessageVSM.ADD_REPLACE_RULE, MessageVSM.ADD_REPLACE_RULE_DESCRIPTION,
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "add"), true, false);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The list is rebuilt on every run, so an earlier selection is never reused.
		_tasks = new ArrayList<Task>();
		for (Persistent object : getSelectedObjects())
		{
			_tasks.add((Task) object);
		}
		// Nothing selected, nothing to add a rule to.
		if (_tasks.isEmpty())
		{
			return;
		}

		// The rule is entered against the first selected task, so the form offers that task's
		// project tasks and milestones as related objects.
		_rule = TaskRule.DEFINITION.newInstance();
		// The first task keeps the rule itself; performAction skips that task when it makes
		// copies.
		_rule.setTask(_tasks.get(0));

		TaskRuleForm form = new TaskRuleForm();
		form.setObject(_rule);
		// The check box is added before edit mode is set, so it is shown editable.
		final CheckBoxControl replaceControl = new CheckBoxControl(MessageVSM.REPLACE_ANY_EXISTING_RULES);
		form.addControl(replaceControl);
		form.setMode(FormMode.EDIT);

		FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true)
		{
			@Override
			public void formSaved(BaseForm saved)
			{
				super.formSaved(saved);
				// Runs inside the form's save, so the copies and deletes are committed with the rule.
				_replaceExistingRules = Boolean.TRUE.equals(replaceControl.getValue());
				try
				{
					performAction();
				}
				catch (PersistenceException ex)
				{
					s_log.error(ex);
					// formSaved declares no checked exception, so the failure is logged and
					// rethrown unchecked, which aborts the save.
					throw new RMRuntimeException(ex);
				}
			}
		};
		dialog.addListener(new DialogListener()
		{
			@Override
			public void dialogClosed(BaseDialog d)
			{
				// The table is refreshed only when the dialog closes with OK.
				if (!d.isCanceled())
				{
					refresh();
				}
			}
		});
		dialog.setVisible(true);
	}

	/**
	 * Deletes the former rules of the selected tasks when asked to, and copies the saved rule to
	 * every selected task but the first, which already has it.
	 */
	@Override
	public void performAction() throws PersistenceException
	{
		PersistenceService ps = PersistenceService.getInstance();
		for (Task task : _tasks)
		{
			if (_replaceExistingRules)
			{
				// The loop runs over a copy, so deleting rules cannot disturb the iteration over
				// the task's rule list.
				for (TaskRule existing : new ArrayList<TaskRule>(task.getRules()))
				{
					// The new rule itself is kept, and rules already logically deleted are not
					// deleted a second time.
					if (existing != _rule && !existing.isLogicallyDeleted())
					{
						existing.delete();
					}
				}
			}
			// This is an identity check against the first selected task, which already holds
			// _rule.
			if (task != _tasks.get(0))
			{
				TaskRule copy;
				try
				{
					copy = (TaskRule) _rule.clone();
				}
				catch (CloneNotSupportedException e)
				{
					// A failed clone becomes a PersistenceException, which formSaved turns into a
					// runtime exception.
					throw new PersistenceException(e);
				}
				copy.setTask(task);
				ps.saveOrUpdate(copy);
			}
		}
		// There is a single commit after all deletes and copies.
		ps.commit();
	}
}

/*
 * Edits a milestone and keeps values that depend on it in step. setObject hides the issues tab for
 * milestones of template projects and locks the project control. applyChanges recalculates the
 * milestone's dates and status after the base class applies the control values. commitChanges
 * renames dependent task rules once the milestone is saved. validateControls still checks the
 * description's database size when required-field checks are skipped.
 */
package com.jalvolio.app.pm.milestone;

import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.app.pm.PMRelatedTableTab;
import com.jalvolio.app.pm.task.RelatedTasksTab;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormUtil;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.TableUtil;

public class MilestoneForm extends DynamicForm
{
	private static final Logger s_log = Logger.getLogger(MilestoneForm.class.getName());

	public MilestoneForm()
	{
		super(Milestone.DEFINITION, Message.MILESTONE_DETAILS, Milestone.TYPE);
		addControl(Milestone.STATUS);
		addControl(Milestone.NAME);
		startNewRow(true);
		addControl(Milestone.SCHEDULED_START_DATE);
		addControl(Milestone.SCHEDULED_END_DATE);
		addControl(Milestone.PROJECT);
		addControl(Milestone.DESCRIPTION);
		addRelatedTab(new RelatedTasksTab(Milestone.TASKS));
		addRelatedTab(new PMRelatedTableTab(Milestone.PARTIES, Party.ROLE, null));
		addRelatedTab(Milestone.ISSUES, Issue.NAME);
	}

	public void setObject(Persistent object)
	{
		super.setObject(object);

		Milestone milestone = (Milestone) object;
		Project project = milestone.getProject();

		// issues are hidden for milestones of template projects
		if (project != null && project.isTemplate())
		{
			getRelatedTab(Milestone.ISSUES).setVisible(false);
		}

		// the project can't be changed from the milestone form
		FormControl projectCtrl = getControl(Milestone.PROJECT);

		// The project control is null-checked before it is locked.
		if (projectCtrl != null)
		{
			projectCtrl.setEditable(false);
		}
	}

	public void applyChanges() throws ValidationException
	{
		super.applyChanges();

		// recalculate derived fields
		Milestone milestone = (Milestone) getObject();
		// These run after super.applyChanges, so they use the newly entered values. An exception
		// from a date update propagates to the caller. A failure in updateStatus is only logged
		// and does not block the apply.
		milestone.updateScheduledStartDate();
		milestone.updateScheduledEndDate();
		milestone.updateProjectedStartDate();
		milestone.updateProjectedEndDate();

		try
		{
			milestone.updateStatus();
		}
		catch (Exception e)
		{
			s_log.error(e);
		}
	}

	public void commitChanges() throws PersistenceException
	{
		// Renaming runs after the milestone commit, so a failed rule update cannot undo the
		// milestone save.
		super.commitChanges();

		// if milestone name changes, need to update task rule names that are dependent on this milestone
		updateDependentTaskRuleNames();
	}

	private void updateDependentTaskRuleNames()
	{
		// task rule names contain milestone names, so if milestone name is changed, need to reconstruct task rule names
		Milestone milestone = (Milestone) getObject();

		// Each dependent rule has its name rebuilt. Only a rule whose name actually differs is
		// committed and pushed to open forms and tables. A failure on one rule is logged, and the
		// remaining rules are still processed.
		for (TaskRule rule : milestone.getTaskRulesThatDependOnThisMilestone())
		{
			String newRuleName = rule.constructRuleName();

			if (!newRuleName.equals(rule.getName()))
			{
				rule.setName(newRuleName);

				try
				{
					rule.commit();
					FormUtil.updateForms(rule);
					TableUtil.updateTables(rule);
				}
				catch (PersistenceException e)
				{
					s_log.error(e);
				}
				catch (RMException e)
				{
					s_log.error(e);
				}
			}
		}
	}
	
    protected void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException
    {
    	super.validateControls(skipRequiredFieldsValidation);
    	
    	// size validation if required field validation is disabled
    	if (skipRequiredFieldsValidation)
    	{
    		FormControl control = getControl(Milestone.DESCRIPTION);
    		
    		if (control != null)
    		{
    			Milestone.DEFINITION.validateAttributeValueAgainstDBSize(Milestone.DESCRIPTION, (String)control.getValue());
    		}
    	}
    }
}

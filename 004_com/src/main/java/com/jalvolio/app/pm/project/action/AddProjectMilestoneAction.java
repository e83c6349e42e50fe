package com.jalvolio.app.pm.project.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Project;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Adds a new milestone to a project from the project form. The action is offered only in the
 * milestones tab of that form, where the new milestone is tied to the project shown; it lets a
 * role add milestones to a project without being granted the standard create action on them.
 */
public class AddProjectMilestoneAction extends InsertAction
{
	public AddProjectMilestoneAction()
	{
		super(null, Milestone.DEFINITION, MessagePGM.ADD_MILESTONES, "add", null);
		setDescription(MessagePGM.ADD_MILESTONES);
	}

	/**
	 * Visible and enabled only in the milestones tab of a project form.
	 */
	@Override
	public void resetState()
	{
		super.resetState();
		if (!isOnRelatedTab())
		{
			setEnabled(false);
			setVisible(false);
		}
	}

	/**
	 * A complete or closed project gets no new milestones.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		Project project = (Project) getTable().getRelatedTableTab().getObject();
		if (project.isComplete() || project.isClosed())
		{
			new MessageDialog(Message.ERROR, MessagePGM.CANNOT_CREATE_A_MILESTONE_IN_A_COMPLETE_OR_CLOSED_PROJECT, Buttons.OK).setVisible(true);
			return;
		}
		super.actionPerformed(e);
	}

	private boolean isOnRelatedTab()
	{
		BaseTable table = getTable();
		if (table == null)
		{
			return false;
		}
		RelatedTableTab tab = table.getRelatedTableTab();
		return tab != null && tab.getAttribute() == Project.MILESTONES && tab.getObject() != null;
	}
}

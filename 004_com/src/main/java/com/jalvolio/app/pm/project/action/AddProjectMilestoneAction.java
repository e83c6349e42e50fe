package com.jalvolio.app.pm.project.action;

import com.jalvolio.app.pm.AddInRelatedTabAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Project;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Adds a new milestone to a project from the project form. The action is offered only in the
 * milestones tab of that form, where the new milestone is tied to the project shown; it lets a
 * role add milestones to a project without being granted the standard create action on them.
 */
public class AddProjectMilestoneAction extends AddInRelatedTabAction
{
	public AddProjectMilestoneAction()
	{
		super(Milestone.DEFINITION, MessagePGM.ADD_MILESTONES, Project.MILESTONES);
	}

	/**
	 * A complete or closed project gets no new milestones.
	 */
	@Override
	public void actionPerformed(ActionEvent e)
	{
		// This relies on the action being offered only on the milestones tab, where the table has
		// a related tab showing a project.
		Project project = (Project) getTable().getRelatedTableTab().getObject();
		// The status is checked on each press, so the project's state at that moment decides.
		if (project.isComplete() || project.isClosed())
		{
			new MessageDialog(Message.ERROR, MessagePGM.CANNOT_CREATE_A_MILESTONE_IN_A_COMPLETE_OR_CLOSED_PROJECT, Buttons.OK).setVisible(true);
			// Returns without calling the base action, so no milestone is created.
			return;
		}
		super.actionPerformed(e);
	}
}

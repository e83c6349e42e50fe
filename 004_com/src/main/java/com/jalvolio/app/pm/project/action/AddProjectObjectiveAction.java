package com.jalvolio.app.pm.project.action;

import com.jalvolio.app.pm.AddInRelatedTabAction;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Project;

/**
 * Adds a new objective to a project from the project form. The action is offered only in the
 * objectives tab of that form, where the new objective is tied to the project shown; it lets a
 * role add objectives to a project without being granted the standard create action on them.
 */
public class AddProjectObjectiveAction extends AddInRelatedTabAction
{
	public AddProjectObjectiveAction()
	{
		// Project.OBJECTIVES must be the same attribute object the objectives tab lists, because
		// the base action compares them by identity.
		super(Objective.DEFINITION, MessagePGM.ADD_OBJECTIVES, Project.OBJECTIVES);
	}
}

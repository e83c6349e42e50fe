package com.jalvolio.app.pm.project.action;

import com.jalvolio.app.pm.AddInRelatedTabAction;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Project;

/**
 * Adds a new team member to a project from the project form. The action is offered only in the
 * team tab of that form, where the new team member is tied to the project shown; it lets a role
 * add team members to a project without being granted the standard create action on them.
 */
public class AddProjectTeamMemberAction extends AddInRelatedTabAction
{
	public AddProjectTeamMemberAction()
	{
		// Project.PARTIES must be the same attribute object the team tab lists, because the base
		// action compares the two by identity.
		super(Party.DEFINITION, MessagePGM.ADD_TEAM_MEMBERS, Project.PARTIES);
	}
}

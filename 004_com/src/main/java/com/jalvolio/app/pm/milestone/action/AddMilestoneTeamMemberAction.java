package com.jalvolio.app.pm.milestone.action;

import com.jalvolio.app.pm.AddInRelatedTabAction;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Milestone;

/**
 * Adds a new team member to a milestone from the milestone form. The action is offered only in the
 * team tab of that form, where the new team member is tied to the milestone shown; it lets a role
 * add team members to a milestone without being granted the standard create action on them.
 */
public class AddMilestoneTeamMemberAction extends AddInRelatedTabAction
{
	public AddMilestoneTeamMemberAction()
	{
		// Milestone.PARTIES must be the same attribute object the team tab lists, because the base
		// action compares the two by identity.
		super(Party.DEFINITION, MessagePGM.ADD_TEAM_MEMBERS, Milestone.PARTIES);
	}
}

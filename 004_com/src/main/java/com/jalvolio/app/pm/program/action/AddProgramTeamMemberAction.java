package com.jalvolio.app.pm.program.action;

import com.jalvolio.app.pm.AddInRelatedTabAction;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;

/**
 * Adds a new team member to a program from the program form. The action is offered only in the
 * team tab of that form, where the new team member is tied to the program shown; it lets a role
 * add team members to a program without being granted the standard create action on them.
 */
public class AddProgramTeamMemberAction extends AddInRelatedTabAction
{
	public AddProgramTeamMemberAction()
	{
		// Program.PARTIES must be the same attribute object the team tab lists, because the base
		// action compares the two by identity.
		super(Party.DEFINITION, MessagePGM.ADD_TEAM_MEMBERS, Program.PARTIES);
	}
}

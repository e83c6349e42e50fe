package com.jalvolio.app.pm.program.action;

import com.jalvolio.app.pm.AddInRelatedTabAction;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Program;

/**
 * Adds a new objective to a program from the program form. The action is offered only in the
 * objectives tab of that form, where the new objective is tied to the program shown; it lets a
 * role add objectives to a program without being granted the standard create action on them.
 */
public class AddProgramObjectiveAction extends AddInRelatedTabAction
{
	public AddProgramObjectiveAction()
	{
		// Program.OBJECTIVES must be the same attribute object the objectives tab lists, because
		// the base action compares the two by identity.
		super(Objective.DEFINITION, MessagePGM.ADD_OBJECTIVES, Program.OBJECTIVES);
	}
}

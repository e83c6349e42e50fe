package com.jalvolio.app.pm.program.action;

import com.jalvolio.app.pm.AddInRelatedTabAction;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Program;

/**
 * Adds a new project to a program from the program form. The action is offered only in the
 * projects tab of that form, where the new project is tied to the program shown; it lets a role
 * add projects to a program without being granted the standard create action on them.
 */
public class AddProgramProjectAction extends AddInRelatedTabAction
{
	public AddProgramProjectAction()
	{
		// Program.PROJECTS must be the same attribute object the projects tab lists, because the
		// base action compares them by identity.
		super(Project.DEFINITION, MessagePGM.ADD_PROJECTS, Program.PROJECTS);
	}
}

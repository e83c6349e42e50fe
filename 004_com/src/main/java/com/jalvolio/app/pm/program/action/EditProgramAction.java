package com.jalvolio.app.pm.program.action;

import com.jalvolio.model.pm.Program;
import com.jalvolio.ui.action.EditAction;

/**
 * The edit action of programs. Its grant is what allows a role to edit programs, so the program
 * owner control checks it to decide whether a user may own a program.
 */
public class EditProgramAction extends EditAction
{
	public EditProgramAction()
	{
		// This behaves as the plain edit action; only its own type sets its grant apart.
		super(Program.DEFINITION);
	}
}

package com.jalvolio.app.pm.program.action;

import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Program;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Adds a new project to a program from the program form. The action is offered only in the
 * projects tab of that form, where the new project is tied to the program shown; it lets a role
 * add projects to a program without being granted the standard create action on them.
 */
public class AddProgramProjectAction extends InsertAction
{
	public AddProgramProjectAction()
	{
		super(null, Project.DEFINITION, MessagePGM.ADD_PROJECTS, "add", null);
		setDescription(MessagePGM.ADD_PROJECTS);
	}

	/**
	 * Visible and enabled only in the projects tab of a program form.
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

	private boolean isOnRelatedTab()
	{
		BaseTable table = getTable();
		if (table == null)
		{
			return false;
		}
		RelatedTableTab tab = table.getRelatedTableTab();
		return tab != null && tab.getAttribute() == Program.PROJECTS && tab.getObject() != null;
	}
}

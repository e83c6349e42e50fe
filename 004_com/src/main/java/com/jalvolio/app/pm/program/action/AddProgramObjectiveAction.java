package com.jalvolio.app.pm.program.action;

import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Program;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Adds a new objective to a program from the program form. The action is offered only in the
 * objectives tab of that form, where the new objective is tied to the program shown; it lets a
 * role add objectives to a program without being granted the standard create action on them.
 */
public class AddProgramObjectiveAction extends InsertAction
{
	public AddProgramObjectiveAction()
	{
		super(null, Objective.DEFINITION, MessagePGM.ADD_OBJECTIVES, "add", null);
		setDescription(MessagePGM.ADD_OBJECTIVES);
	}

	/**
	 * Visible and enabled only in the objectives tab of a program form.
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
		return tab != null && tab.getAttribute() == Program.OBJECTIVES && tab.getObject() != null;
	}
}

package com.jalvolio.app.pm.project.action;

import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Project;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Adds a new objective to a project from the project form. The action is offered only in the
 * objectives tab of that form, where the new objective is tied to the project shown; it lets a
 * role add objectives to a project without being granted the standard create action on them.
 */
public class AddProjectObjectiveAction extends InsertAction
{
	public AddProjectObjectiveAction()
	{
		super(null, Objective.DEFINITION, MessagePGM.ADD_OBJECTIVES, "add", null);
		setDescription(MessagePGM.ADD_OBJECTIVES);
	}

	/**
	 * Visible and enabled only in the objectives tab of a project form.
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
		return tab != null && tab.getAttribute() == Project.OBJECTIVES && tab.getObject() != null;
	}
}

package com.jalvolio.app.pm.program.action;

import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Adds a new team member to a program from the program form. The action is offered only in the
 * team tab of that form, where the new team member is tied to the program shown; it lets a role
 * add team members to a program without being granted the standard create action on them.
 */
public class AddProgramTeamMemberAction extends InsertAction
{
	public AddProgramTeamMemberAction()
	{
		super(null, Party.DEFINITION, MessagePGM.ADD_TEAM_MEMBERS, "add", null);
		setDescription(MessagePGM.ADD_TEAM_MEMBERS);
	}

	/**
	 * Visible and enabled only in the team tab of a program form.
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
		return tab != null && tab.getAttribute() == Program.PARTIES && tab.getObject() != null;
	}
}

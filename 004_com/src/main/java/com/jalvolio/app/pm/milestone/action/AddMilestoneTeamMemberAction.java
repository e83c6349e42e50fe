package com.jalvolio.app.pm.milestone.action;

import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Adds a new team member to a milestone from the milestone form. The action is offered only in the
 * team tab of that form, where the new team member is tied to the milestone shown; it lets a role
 * add team members to a milestone without being granted the standard create action on them.
 */
public class AddMilestoneTeamMemberAction extends InsertAction
{
	public AddMilestoneTeamMemberAction()
	{
		super(null, Party.DEFINITION, MessagePGM.ADD_TEAM_MEMBERS, "add", null);
		setDescription(MessagePGM.ADD_TEAM_MEMBERS);
	}

	/**
	 * Visible and enabled only in the team tab of a milestone form.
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
		return tab != null && tab.getAttribute() == Milestone.PARTIES && tab.getObject() != null;
	}
}

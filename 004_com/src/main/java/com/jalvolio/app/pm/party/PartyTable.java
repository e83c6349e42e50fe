package com.jalvolio.app.pm.party;

import com.jalvolio.model.pm.Party;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of the team members (parties) of a program, project, milestone or task, as their Team
 * and Parties tabs list them.
 */
public class PartyTable extends BaseTable
{
	public PartyTable()
	{
		super(Party.DEFINITION);
		// Columns appear in the order added, with the role first.
		addColumn(Party.ROLE, true);
		addColumn(Party.USER);
		addColumn(Party.NAME);
		addColumn(Party.NOTIFICATIONS_ENABLED);
	}
}

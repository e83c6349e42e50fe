package com.jalvolio.app.pm.saving;

import com.jalvolio.model.pm.Saving;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of savings, as the Savings sub-module and the Savings tabs of projects and tasks list
 * them.
 */
public class SavingTable extends BaseTable
{
	public SavingTable()
	{
		super(Saving.DEFINITION);
		// Columns appear in the order added, with the title first.
		addColumn(Saving.TITLE, true);
		addColumn(Saving.STATUS);
		addColumn(Saving.PROJECTED_SAVING);
		addColumn(Saving.APPROVER);
	}
}

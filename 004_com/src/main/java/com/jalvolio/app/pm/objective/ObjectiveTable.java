package com.jalvolio.app.pm.objective;

import com.jalvolio.model.pm.Objective;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of the objectives of a program or project, as their Objectives tabs list them.
 */
public class ObjectiveTable extends BaseTable
{
	public ObjectiveTable()
	{
		super(Objective.DEFINITION);
		// Columns appear in the order added, with priority first.
		addColumn(Objective.PRIORITY);
		addColumn(Objective.DESCRIPTION, true);
	}
}

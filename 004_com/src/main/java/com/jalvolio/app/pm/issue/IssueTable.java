package com.jalvolio.app.pm.issue;

import com.jalvolio.model.pm.Issue;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of issues, as the Issues sub-module and the Issues tabs of programs, projects, milestones
 * and tasks list them.
 */
public class IssueTable extends BaseTable
{
	public IssueTable()
	{
		super(Issue.DEFINITION);
		// Columns appear in the order they are added.
		addColumn(Issue.NAME, true);
		addColumn(Issue.STATUS);
		addColumn(Issue.SEVERITY);
		addColumn(Issue.RAISED_BY);
		addColumn(Issue.CREATION_DATE);
		addColumn(Issue.CLOSED_DATE);
	}
}

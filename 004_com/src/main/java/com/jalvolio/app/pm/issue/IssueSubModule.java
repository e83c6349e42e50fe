package com.jalvolio.app.pm.issue;

import com.jalvolio.model.pm.Issue;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Program management sub-module listing the issues in the table registered for issues.
 */
public class IssueSubModule extends TableSubModule
{
	public IssueSubModule(ModuleWithSubModules module)
	{
		super(module, Issue.DEFINITION);
	}

	@Override
	protected BaseTable createTable()
	{
		// The table is whatever the issue definition registers as its default, not necessarily an
		// IssueTable.
		return Issue.DEFINITION.createDefaultTable();
	}
}

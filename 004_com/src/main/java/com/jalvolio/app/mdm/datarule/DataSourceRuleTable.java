package com.jalvolio.app.mdm.datarule;

import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of the mastering rules of a data source, as shown in the rules tab of the data source
 * form: the rule's name, type, priority and status.
 */
public class DataSourceRuleTable extends BaseTable
{
	public DataSourceRuleTable()
	{
		super(DataSourceRule.DEFINITION);
		// Only the name column is added with true; the others, description included, use the
		// single-argument overload.
		addColumn(DataSourceRule.NAME, true);
		addColumn(DataSourceRule.TYPE);
		addColumn(DataSourceRule.PRIORITY);
		addColumn(DataSourceRule.STATUS);
		addColumn(DataSourceRule.DESCRIPTION);
	}
}

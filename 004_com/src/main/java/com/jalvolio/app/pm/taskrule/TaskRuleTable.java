package com.jalvolio.app.pm.taskrule;

import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of the rules of a task, as shown in the rules tab of the task form: the rule type, its
 * description, the related task or milestone and the rule status.
 */
public class TaskRuleTable extends BaseTable
{
	public TaskRuleTable()
	{
		// Rows are TaskRule objects, with one column each for the related task and the related
		// milestone.
		super(TaskRule.DEFINITION);
		addColumn(TaskRule.TYPE);
		addColumn(TaskRule.DESCRIPTION, true);
		addColumn(TaskRule.RELATED_TASK);
		addColumn(TaskRule.RELATED_MILESTONE);
		addColumn(TaskRule.STATUS);
	}
}

package com.jalvolio.app.pm.task;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Tasks tab of the project and milestone forms. The tasks are listed in the order they are
 * scheduled: by scheduled start date, then scheduled end date, then name.
 */
public class RelatedTasksTab extends RelatedTableTab
{
	/**
	 * @param relationship the tasks collection of the form's object
	 */
	public RelatedTasksTab(Attribute relationship)
	{
		super(relationship, createTaskOrder());
	}

	private static List<OrderBy> createTaskOrder()
	{
		List<OrderBy> orderBy = new ArrayList<OrderBy>();
		orderBy.add(new OrderBy(Task.SCHEDULED_START_DATE, SortDirection.ASCENDING));
		orderBy.add(new OrderBy(Task.SCHEDULED_END_DATE, SortDirection.ASCENDING));
		orderBy.add(new OrderBy(Task.NAME, SortDirection.ASCENDING));
		return orderBy;
	}

	/**
	 * A task made on a milestone's tab is also a task of the milestone's project, as the task form
	 * and the project's start and close take it.
	 */
	@Override
	protected void setDefaults(BaseTable table, Persistent object)
	{
		super.setDefaults(table, object);
		if (object instanceof Milestone)
		{
			table.setDefault(Task.PROJECT, ((Milestone) object).getProject());
		}
	}
}

package com.jalvolio.app.pm.milestone;

import com.jalvolio.app.pm.StatusTable;
import com.jalvolio.app.pm.project.ProjectForm;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.ui.form.RelatedTableTab;

/**
 * Lists milestones by status, with columns for project, name, description, scheduled dates, type
 * and status. When the table sits in a tab of a project form, the project column is dropped,
 * because every row there belongs to that form's project.
 */
public class MilestoneTable extends StatusTable
{
	public MilestoneTable()
	{
		super(Milestone.DEFINITION, Milestone.STATUS);
		addColumn(Milestone.PROJECT);
		addColumn(Milestone.NAME, true);
		addColumn(Milestone.DESCRIPTION);
		addColumn(Milestone.SCHEDULED_START_DATE);
		addColumn(Milestone.SCHEDULED_END_DATE);
		addColumn(Milestone.TYPE);
		addColumn(Milestone.STATUS);
	}

	public void setRelatedTableTab(RelatedTableTab tab)
	{
		// don't show the project column when the table is on a project form
		if (tab.getForm() instanceof ProjectForm) removeColumn(Milestone.PROJECT);

		super.setRelatedTableTab(tab);
	}
}

/*
 * Builds the issue detail form, in which the program, project and milestone controls form a
 * cascade where each choice limits the next. Changing the program control runs doProgramChanged,
 * which loads that program's projects into the project list and clears and locks the milestone.
 * Changing the project control runs doProjectChanged, which loads that project's milestones.
 * setObject decides which of the three controls are shown and editable once the issue is loaded,
 * and for a new issue it starts the cascade from the deepest level it already has.
 */
package com.jalvolio.app.pm.issue;

import com.jalvolio.app.pm.DynamicForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;

import nextapp.echo2.app.event.ActionEvent;

public class IssueForm extends DynamicForm
{
	/**
	 * Kept so the program listener and setObject can read its value and switch its visibility and
	 * editability.
	 */
	private FormControl _program;
	private SelectControl _project;
	private SelectControl _milestone;

	public IssueForm()
	{
		super(Issue.DEFINITION, Message.ISSUE_DETAILS, Issue.TYPE);
		addControl(Issue.ID);
		addControl(Issue.NAME);
		addControl(Issue.STATUS);
		addControl(Issue.SEVERITY);
		addControl(Issue.RAISED_BY);
		_program = addControl(Issue.PROGRAM);
		_program.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doProgramChanged();
			}
		});
		addControl(Issue.CREATION_DATE);

		// Project and milestone are built here as SelectControls rather than by
		// addControl(attribute) alone, because their choice lists are swapped through setQuery as
		// the cascade moves.
		_project = new SelectControl(Issue.PROJECT.getFormLabel(), false);
		_project.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doProjectChanged();
			}
		});
		addControl(Issue.PROJECT, _project);
		addControl(Issue.TASK);
		addControl(Issue.MODIFICATION_DATE);

		_milestone = new SelectControl(Issue.MILESTONE.getFormLabel(), false);
		addControl(Issue.MILESTONE, _milestone);
		addControl(Issue.CLOSED_DATE);

		addGroup(Issue.DESCRIPTION.getFormLabel(), 1);
		addControl(Issue.DESCRIPTION);

		addControl(Issue.IMPACT);
		addControl(Issue.PLANNED_MITIGATION);
		addControl(Issue.RESOLUTION_ACTION);
		addRelatedTab(Issue.PARTIES);
	}

	/**
	 * On an existing issue each of program, project and milestone is hidden when empty and shown
	 * read-only when set, so the cascade cannot be changed after load. A new issue shows the empty
	 * ones too, and its cascade opens below the project or program it comes with (from their
	 * Issues tab), or at the program when it comes with neither.
	 */
	public void setObject(Persistent object)
	{
		super.setObject(object);

		Issue issue = (Issue) object;

		if (issue.getProgram() == null)
		{
			_program.setVisible(!issue.isSaved());
		}
		else
		{
			_program.setVisible(true);
			_program.setEditable(false);
		}

		if (issue.getProject() == null)
		{
			_project.setVisible(!issue.isSaved());
		}
		else
		{
			_project.setVisible(true);
			_project.setEditable(false);
		}

		if (issue.getMilestone() == null)
		{
			_milestone.setVisible(!issue.isSaved());
		}
		else
		{
			_milestone.setVisible(true);
			_milestone.setEditable(false);
		}

		// For a new issue that has a project, only the milestone list is loaded. With neither a
		// project nor a milestone, the program cascade runs; when no program is set either, it
		// clears and locks project and milestone. A new issue with a milestone but no project runs
		// neither step, so its loaded milestone is left untouched.
		if (!issue.isSaved())
		{
			if (issue.getProject() != null)
			{
				doProjectChanged();
			}
			else if (issue.getMilestone() == null)
			{
				doProgramChanged();
			}
		}
	}

	/**
	 * A null program clears and locks both lower levels. A chosen program unlocks the project
	 * list, but the milestone stays cleared and locked until a project is picked, because
	 * milestones are listed per project.
	 */
	private void doProgramChanged()
	{
		Program program = (Program) _program.getValue();

		if (program == null)
		{
			_project.setValue(null);
			_project.setEditable(false);

			_milestone.setValue(null);
			_milestone.setEditable(false);
		}
		else
		{
			// The program filter is added to the project row-level security query, so only
			// projects the user may see are offered, sorted by name.
			ObjectQuery<Project> projectQuery = Project.DEFINITION.getRowLevelSecurity().and(Project.program().id().isEqualTo(program.getId())).orderBy(Project.NAME);
			_project.setQuery(projectQuery);
			_project.setEditable(true);

			_milestone.setValue(null);
			_milestone.setEditable(false);
		}
	}

	/**
	 * Works like doProgramChanged one level down. With no project, the milestone is cleared and
	 * locked. With a project, the milestone list is limited to that project's milestones under
	 * row-level security, sorted by name, and made editable.
	 */
	private void doProjectChanged()
	{
		Project project = (Project) _project.getValue();

		if (project == null)
		{
			_milestone.setValue(null);
			_milestone.setEditable(false);
		}
		else
		{
			ObjectQuery<Milestone> milestoneQuery = 
				Milestone.DEFINITION.getRowLevelSecurity().and(Milestone.project().id().isEqualTo(project.getId())).orderBy(Milestone.NAME);
			_milestone.setQuery(milestoneQuery);
			_milestone.setEditable(true);
		}
	}
}

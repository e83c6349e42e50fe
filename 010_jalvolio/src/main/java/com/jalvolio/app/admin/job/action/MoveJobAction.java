/*
 * Lets a user reassign jobs that originated on other nodes to the current node. The table action
 * opens a multi-select popup that lists only jobs whose originating node differs from this one.
 * The popup's move button reads the selected rows and reloads each job by key. It then sets each
 * job's originating node to the current node, commits them together, reports success and refreshes
 * the popup's table.
 */
package com.jalvolio.app.admin.job.action;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class MoveJobAction
	extends DataAction
{
	public MoveJobAction()
	{
		// Shown on tables only, not on forms.
		super(
			Job.DEFINITION,
			Message.MOVE_JOBS.append("..."),
			Message.MOVE_JOBS_DESC,
			BaseImage.getImage(ResourcePath.IMAGE_ICON,"move-jobs"),
			true,
			false);
	}

	@Override
	public void actionPerformed(
		ActionEvent e)
	{
		final BaseTable table = Job.DEFINITION.createDefaultTable();
		
		// The row-level security query restricts the popup table to jobs from other nodes, ordered
		// by id.
		ObjectQuery<Job> rowLevelSecurity = Job.select().where(
				Job.ORIGINATING_NODE.isNotEqualTo(Node.getInstance().getId()))
				.orderBy(Job.ID);
		rowLevelSecurity.setName(Message.JOBS_ORIGINATING_FROM_DIFFERENT_NODE);
		
		table.setRowLevelSecurity(rowLevelSecurity);
		// Removes the table's own data actions so the popup offers only the buttons added below.
		table.removeAllDataActions();
		
		final PopupListDialog dialog = new PopupListDialog(
			getDescription(),Buttons.CUSTOM, table);

		BaseButton moveToCurrentNodeButton = new BaseButton(
				Message.MOVE_TO_CURRENT_NODE.append("..."));

		moveToCurrentNodeButton.addActionListener(new BaseActionListener(){
			@Override
			public void actionPerformed(ActionEvent e)
			{
				moveJobsTask(table);
			}
		});

		BaseButton cancelButton = new BaseButton(Message.CANCEL);
		cancelButton.setIconName("cancel");
		cancelButton.addActionListener(new BaseActionListener(){
			@Override
			public void actionPerformed(ActionEvent e)
			{
				dialog.doCancel();
			}
		});

		dialog.addButton(moveToCurrentNodeButton);
		dialog.addButton(cancelButton);
		dialog.setVisible(true);
		dialog.setCloseOnClear(false);
		dialog.setMultiSelectMode(true);
	}

	private void moveJobsTask(
		final BaseTable table)
	{
		if (table != null)
		{
			List<Job> jobs = new ArrayList<Job>();
			// Scans from the lowest to the highest selected index and checks each row, because the
			// selection need not be contiguous; a negative minimum means nothing is selected.
			int minSelectedRow = table.getMinSelectedIndex();
			int maxSelectedRow = table.getMaxSelectedIndex();

			if (minSelectedRow >= 0)
			{
				for (int i = minSelectedRow; i <= maxSelectedRow; i++)
				{
					if (table.isSelected(i))
					{
						Job job = (Job) table.getObject(i);
						try
						{
							// Reloads the job by id so that the update applies to the stored
							// object; a missing job aborts with a runtime exception.
							job = Job.findByKey(job.getId());
							jobs.add(job);
						}
						catch (NoSuchObjectException nsoe)
						{
							throw new RMRuntimeException(
									"No job found for given id :" + job.getId(),
									nsoe);
						}
					}
				}

			}

			if (jobs != null)
			{
				try
				{
					// With no selection the list is empty, the commit has nothing to change, and
					// the success message still appears.
					moveJobsToCurrentNode(jobs);
				}
				catch (PersistenceException pe)
				{
					new ErrorDialog(pe).setVisible(true);
					return;
				}
			}

			new MessageDialog(
					Message.SUCCESS,
					Message.MOVED_THE_SELECTED_JOBS,
					Buttons.OK)
					.setVisible(true);
			
			table.refresh();
		}
	}
	
	private void moveJobsToCurrentNode(
			List<Job> jobs) throws PersistenceException
	{
		PersistenceService ps = PersistenceService.getInstance();
		for (Job job : jobs)
		{
			// All jobs are saved first and committed once; a failure reaches the caller, which
			// shows an error dialog instead of the success message.
			job.setOriginatingNode(Node.getInstance().getId().longValue());
			ps.saveOrUpdate(job);
		}
		ps.commit();
	}

	@Override
	public void resetState()
	{
		// Keeps the action enabled regardless of the selection.
		setEnabled(true);
	}
}

/*
 * Closes the selected issues after asking for a closing comment. The base rule limits the action
 * to open issues created by the current user. On OK, each selected issue is closed and committed,
 * and its status change is recorded with the comment. Data-action workflows are then triggered for
 * it. Afterwards the owning table is refreshed, or the owning form is closed.
 */
package com.jalvolio.app.pm.issue.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CloseIssueAction extends DataAction
{
	public CloseIssueAction()
	{
		super(Issue.DEFINITION, Message.CLOSE.append("..."), Message.CLOSE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "folder"), false, true);
		// The rule matches only issues whose creator is the runtime user and whose status is
		// exactly "Open".
		setBaseRule(Issue.CREATED_BY.isEqualTo(RuntimeParameter.USER).and(Issue.STATUS.isEqualTo("Open")));
	}

	public void actionPerformed(ActionEvent e)
	{
		PromptDialog prompt = new PromptDialog(MessagePGM.CLOSE_OBJECT.args(Issue.DEFINITION.getName()), ControlType.TEXT_AREA, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
		prompt.addListener(new DialogListener()
		{
			public void dialogClosed(BaseDialog d)
			{
				// A cancelled prompt closes nothing.
				if (!d.isCanceled())
				{
					closeIssue(((PromptDialog) d).getEnteredText());
				}
			}
		});
		prompt.setVisible(true);
	}

	private void closeIssue(String comments)
	{
		try
		{
			// A PersistenceException stops the loop and shows an error dialog. Issues closed
			// before the failure stay committed, and the table is not refreshed.
			for (Persistent object : getSelectedObjects())
			{
				closeIssue((Issue) object, comments);
			}

			if (getTable() != null)
			{
				getTable().refresh();
			}
			else if (getForm() != null)
			{
				getForm().close();
			}
		}
		catch (PersistenceException e)
		{
			new ErrorDialog(e).setVisible(true);
		}
	}

	private void closeIssue(Issue issue, String comments) throws PersistenceException
	{
		// The status is read before close() changes it, so the tracking entry records the old to
		// new transition.
		String oldStatus = issue.getStatus();

		issue.close();
		issue.commit();

		// Tracking and workflows run only after a successful commit.
		createFieldTracking(issue, Issue.STATUS, oldStatus, issue.getStatus(), new Message(comments));
		triggerDataActionWorkflows(issue);
	}
}

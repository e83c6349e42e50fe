/*
 * Closes requests that are not already Closed, after asking for comments. The prompt's listener
 * calls closeRequest only when OK is pressed. Each selected request is then set closed, committed,
 * recorded as a status change with the comments attached, and passed to data action workflows.
 * Afterwards the table is refreshed or, with no table, the form is closed. A PersistenceException
 * stops the loop and is shown in an error dialog.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CloseRequestAction
	extends DataAction
{
	public CloseRequestAction()
	{
		super(Request.DEFINITION, Message.CLOSE.append("..."), Message.CLOSE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "folder"), true, true);
		setBaseRule(Request.STATUS.isNotEqualTo("Closed"));
	}

	public void actionPerformed(ActionEvent e)
	{
		PromptDialog promptDialog = new PromptDialog(MessagePGM.CLOSE_OBJECT.args(Request.DEFINITION.getName()), ControlType.TEXT_AREA, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
		promptDialog.addListener(new DialogListener()
		{
			/** {@inheritDoc} */
			public void dialogClosed(BaseDialog d)
			{
				// Cancel closes the prompt with no data change.
				if (!d.isCanceled())
					closeRequest(((PromptDialog)d).getEnteredText());
			}
		});
		promptDialog.setVisible(true);
	}

	private void closeRequest(String comments)
	{
		try
		{
			// Each request is committed before the next, so a failure part way through leaves
			// earlier requests closed and skips the refresh.
			for (Persistent object : getSelectedObjects())
			{
				closeRequest((Request)object, comments);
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
		catch (PersistenceException ex)
		{
			new ErrorDialog(ex).setVisible(true);
		}
	}

	private void closeRequest(Request request, String comments)
		throws PersistenceException
	{
		// The old status is read before setClosed so the tracking entry has the prior value; the
		// new value is given as the CLOSED message.
		String oldStatus = request.getStatus();
		
		request.setClosed();
		request.commit();
		
		createFieldTracking(request, Request.STATUS, oldStatus, Message.CLOSED, new Message(comments));
		triggerDataActionWorkflows(request);
	}
}

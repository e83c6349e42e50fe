/*
 * Adds an approve action for requests that is offered to the assigned user or to a user whose
 * roles contain Request Manager, and only while the request status is outside a set of finished
 * states. Clicking it opens a comment prompt, and nothing changes until that prompt is confirmed.
 * Each selected request is then set approved and committed, its status change is recorded with the
 * entered comments, and data action workflows fire. Afterwards the table is refreshed or, when
 * there is no table, the form is closed.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class ApproveRequestAction
	extends DataAction
{
	public ApproveRequestAction()
	{
		super(Request.DEFINITION, Message.APPROVE, Message.APPROVE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "approve"), true, true);
		
		// A request in any of these statuses fails the rule, so an already approved or closed
		// request is never offered approval again.
		List<String> statuses = new ArrayList<String>();
		statuses.add("Incomplete");
		statuses.add("Closed");
		statuses.add("Fully Executed");
		statuses.add("Approved");
		
		Expression isRequestManager = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Request Manager");
		
		// The chain evaluates as (assigned to the current user or Request Manager) and (status
		// outside the list), so a manager still cannot approve a Closed request.
		setBaseRule(
			Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)
				.or(isRequestManager)
				.and(Request.STATUS.isNotContainedIn(statuses)));
	}

	public void actionPerformed(ActionEvent e)
	{
		// Approval runs in the listener when the dialog closes; Cancel leaves every selected
		// request untouched.
		PromptDialog promptDialog = new PromptDialog(MessageVSM.APPROVE_OBJECT.args(Request.DEFINITION.getName()), ControlType.TEXT_AREA, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
		promptDialog.addListener(new DialogListener()
		{
			/** {@inheritDoc} */
			public void dialogClosed(BaseDialog d)
			{
				if (!d.isCanceled())
					approveRequest(((PromptDialog)d).getEnteredText());
			}
		});
		promptDialog.setVisible(true);
	}
	
	/**
	 * Each request is committed on its own before the next one is handled, so a
	 * PersistenceException on the third of five requests leaves the first two approved and skips
	 * the rest, with no refresh.
	 */
	private void approveRequest(String comments)
	{
		try
		{
			for (Persistent object : getSelectedObjects())
			{
				approveRequest((Request)object, comments);
			}
			
			// The table wins when both exist; the form is closed only when there is no table.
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
	
	private void approveRequest(Request request, String comments)
		throws PersistenceException
	{
		// The old status is read before setApproved so the tracking entry holds both values; the
		// new one is read back from the request after the commit.
		String oldStatus = request.getStatus();
		
		request.setApproved();
		request.commit();
		
		createFieldTracking(request, Request.STATUS, oldStatus, request.getStatus(), new Message(comments));
		triggerDataActionWorkflows(request);
	}
}

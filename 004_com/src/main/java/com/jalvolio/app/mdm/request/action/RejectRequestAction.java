/*
 * Rejects the selected requests after prompting for comments. The action is open to the assigned
 * user or any holder of the "Request Manager" role, unless the status is Incomplete, Closed, Fully
 * Executed or Rejected. The click shows a text-area prompt, and on OK the entered text goes to
 * rejectRequest(String). That method rejects each selected request through the per-request
 * overload, then refreshes the table or closes the form. Each rejection commits the request,
 * records the status change with the comments, and triggers workflows.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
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

/**
 * Workflow 'Reject' button.
 */
public class RejectRequestAction extends DataAction
{
	public RejectRequestAction()
	{
		super(	Request.DEFINITION, 
				Message.REJECT, 
				Message.REJECT,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "reject"),
				true, 
				true);
		
		List<String> statuses = new ArrayList<String>();
		statuses.add("Incomplete");
		statuses.add("Closed");
		statuses.add("Fully Executed");
		statuses.add("Rejected");
				
		Expression isRequestManager = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Request Manager");
		Expression isAssignedUser = Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER);
		// The grouping is (assignee or manager) and allowed status. For example, a manager on a
		// Submitted request passes, but the assignee on a Closed request fails.
		setBaseRule( isAssignedUser
					 .or(isRequestManager)
					 .and(Request.STATUS.isNotContainedIn(statuses)));
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		PromptDialog prompt = new PromptDialog(MessagePGM.REJECT_OBJECT.args(Request.DEFINITION.getName()), 
				         ControlType.TEXT_AREA, 
						 Message.PLEASE_ENTER_COMMENTS, 
						 Buttons.OK_CANCEL);
		prompt.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					// Cancel changes nothing, and only OK reaches the update.
					rejectRequest(((PromptDialog)d).getEnteredText());
				}
			}
		});
		prompt.setVisible(true);
	}
	
	/**
	 * Reject the request.
	 * @param comments
	 */
	    private void rejectRequest(String comments) {
	        try {                    
	            // A PersistenceException on any request ends the loop. Earlier requests stay
	            // committed, later ones are untouched, and no refresh or close happens.
	            for (Persistent object : getSelectedObjects()) {
	                rejectRequest((Request)object, comments);
	            }
	            
	            // Refreshing the table takes precedence over closing the form.
	            if (getTable() != null)
	                getTable().refresh();
	            else if (getForm() != null)
	                getForm().close();
	        }
	        catch (PersistenceException e) {
	            new ErrorDialog(e).setVisible(true);
	        }
	   }
	    
	    /**
	     * Reject the request.
	     * @param request
	     * @param comments
	     * @throws PersistenceException 
	     */
	private void rejectRequest(Request request, String comments) throws PersistenceException {
		// The status is captured before setRejected replaces it.
		String oldStatus = request.getStatus();
		{
			request.setRejected();
			request.commit();
		}
		// The new status is read back from the request after the commit, and the comments are
		// wrapped in a Message attached to the tracking entry.
		createFieldTracking(request, Request.STATUS, oldStatus, request.getStatus(), new Message(comments));
		triggerDataActionWorkflows(request);
	}
}

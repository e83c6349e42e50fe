/*
 * Puts the selected requests on hold, for their assigned user, while their status is Analysis,
 * Planning or Submitted. For each request it sets and commits the hold, writes a status tracking
 * entry and triggers workflows. Afterwards it refreshes the table or closes the form. A
 * persistence failure stops the loop and shows an error, and requests already handled stay
 * committed.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Workflow 'Put On Hold' button.
 */
public class PutRequestOnHoldAction extends DataAction {

	public PutRequestOnHoldAction() {
		super(	Request.DEFINITION, 
				MessageVSM.PUT_ON_HOLD, 
				MessageVSM.PUT_ON_HOLD,
				BaseImage.getImage(ResourcePath.IMAGE_BPM, "pause"),
				true, 
				true);
		
		List<String> validStatuses = new ArrayList<String>();
		validStatuses.add("Analysis");
		validStatuses.add("Planning");
		validStatuses.add("Submitted");
				
		// Both must hold: the current user is the assignee and the status is one of the three
		// listed.
		setBaseRule( Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)
									      .and(Request.STATUS.isContainedIn(validStatuses)));
	}

	public void actionPerformed(ActionEvent e) {
		try {
			// may be multiple if on list window
			for (Persistent object : getSelectedObjects()) {				
				// Despite its name, closeRequest puts the request on hold.
				closeRequest((Request) object);
			}
			// The table takes precedence, so the form is closed only when there is no table.
			if (getTable() != null)
				getTable().refresh();
			else if (getForm() != null)
				getForm().close();
		} catch (PersistenceException ex) {
			new ErrorDialog(ex).setVisible(true);
		}
	}
	
	private void closeRequest(Request request) throws PersistenceException {
		// The status is read before setOnHold overwrites it, so the tracking entry can show the
		// old value.
		String oldStatus = request.getStatus();
		{
			request.setOnHold();
			request.commit();
		}
		// This runs only after a successful commit. If commit throws, neither tracking nor
		// workflows happen for that request.
		createFieldTracking(request, Request.STATUS, oldStatus, Message.ON_HOLD);
		triggerDataActionWorkflows(request);
	}
}

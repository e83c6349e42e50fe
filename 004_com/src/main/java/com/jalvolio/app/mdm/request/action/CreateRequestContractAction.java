/*
 * Offers a create-contract action to the assigned user for requests in Analysis, Planning or
 * Submitted that have no contract yet. Clicking it only shows a message dialog using the
 * UNDER_CONSTRUCTION text as title and body, and no request data is changed.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class CreateRequestContractAction
	extends DataAction
{
	public CreateRequestContractAction()
	{
		super(Request.DEFINITION, MessageVSM.CREATE_CONTRACT, MessageVSM.CREATE_CONTRACT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "contract"), false, true);
		
		List<String> validStatuses = new ArrayList<String>();
		validStatuses.add("Analysis");
		validStatuses.add("Planning");
		validStatuses.add("Submitted");
		
		// All three conditions must hold, so a request with a contract already set is never
		// offered the action.
		setBaseRule(
			Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)
			.and(Request.STATUS.isContainedIn(validStatuses))
			.and(Request.CONTRACT.isNull()));
	}

	public void actionPerformed(ActionEvent e)
	{
		new MessageDialog(Message.UNDER_CONSTRUCTION, Message.UNDER_CONSTRUCTION, Buttons.OK).setVisible(true);
	}
}

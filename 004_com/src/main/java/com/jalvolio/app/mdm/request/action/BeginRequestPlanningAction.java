/*
 * Moves requests assigned to the current user from Analysis, On Hold or Submitted into Planning.
 * Each selected request is switched with setPlanning, committed, recorded in field tracking with
 * BEGIN_PLANNING as the comment, and passed to data action workflows. After the loop the view is
 * refreshed and a status confirmation appears. An RMException stops further updates and shows an
 * error in place of the confirmation, while earlier commits remain.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class BeginRequestPlanningAction
	extends DataAction
{
	public BeginRequestPlanningAction()
	{
		super(Request.DEFINITION, MessageVSM.BEGIN_PLANNING, MessageVSM.BEGIN_PLANNING, BaseImage.getImage(ResourcePath.IMAGE_ICON, "project"), false, true);

		List<String> validStatuses = new ArrayList<String>();
		validStatuses.add("Analysis");
		validStatuses.add("On Hold");
		validStatuses.add("Submitted");
		
		// A request already in Planning, or assigned to someone else, fails this rule.
		setBaseRule(
			Request.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)
			.and(Request.STATUS.isContainedIn(validStatuses)));
	}

	public void actionPerformed(ActionEvent e)
	{
		try
		{
			for (Persistent object : getSelectedObjects())
			{
				beginPlanning((Request)object);
			}

			refresh();

			new MessageDialog(MessageVSM.STATUS_UPDATED, MessageVSM.OBJECT_STATUS_UPDATED_TO_STATUS.args(Request.DEFINITION.getName(), MessageVSM.PLANNING), Buttons.OK).setVisible(true);
		}
		catch (RMException ex)
		{
			new ErrorDialog(ex).setVisible(true);
		}
	}
	
	private void beginPlanning(Request request)
		throws RMException
	{
		String oldStatus = request.getStatus();
		
		request.setPlanning();
		request.commit();
		
		// The tracked new value is the literal Planning, not the status read back from the
		// request.
		createFieldTracking(request, Request.STATUS, oldStatus, "Planning", MessageVSM.BEGIN_PLANNING);
		triggerDataActionWorkflows(request);
	}
}

/*
 * Moves requests assigned to the current user from On Hold, Planning or Submitted into Analysis.
 * Each selected request is switched with setAnalysis, committed, recorded in field tracking with
 * BEGIN_ANALYSIS as the comment, and passed to data action workflows. Once all are done the view
 * is refreshed and a status confirmation is shown. An RMException on any request stops the loop
 * and shows an error instead of the confirmation, while requests committed before it keep their
 * new status.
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

public class BeginRequestAnalysisAction
	extends DataAction
{
	public BeginRequestAnalysisAction()
	{
		super(Request.DEFINITION, MessageVSM.BEGIN_ANALYSIS, MessageVSM.BEGIN_ANALYSIS, BaseImage.getImage(ResourcePath.IMAGE_ICON, "budget"), false, true);
		
		List<String> validStatuses = new ArrayList<String>();
		validStatuses.add("On Hold");
		validStatuses.add("Planning");
		validStatuses.add("Submitted");
		
		// Only the assigned user sees the action, and a request already in Analysis fails the
		// status check.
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
				beginAnalysis((Request)object);
			}
			
			refresh();

			new MessageDialog(MessageVSM.STATUS_UPDATED, MessageVSM.OBJECT_STATUS_UPDATED_TO_STATUS.args(Request.DEFINITION.getName(), MessageVSM.ANALYSIS), Buttons.OK).setVisible(true);
		}
		catch (RMException ex)
		{
			new ErrorDialog(ex).setVisible(true);
		}
	}
	
	private void beginAnalysis(Request request)
		throws RMException
	{
		String oldStatus = request.getStatus();
		
		request.setAnalysis();
		request.commit();
		
		// The new value is written as the literal Analysis rather than read back from the request
		// after setAnalysis.
		createFieldTracking(request, Request.STATUS, oldStatus, "Analysis", MessageVSM.BEGIN_ANALYSIS);
		triggerDataActionWorkflows(request);
	}
}

/*
 * Offers a Create Contract action on tasks under the same rule as marking them complete: the
 * task's project must have recordState 0, the task must be assigned to the current user, and its
 * status must be one of the active statuses.
 */
package com.jalvolio.app.pm.task.action;

import com.jalvolio.app.pm.Status;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CreateTaskContractAction extends DataAction {

	public CreateTaskContractAction() {
		super(Task.DEFINITION, MessageVSM.CREATE_CONTRACT, MessageVSM.CREATE_CONTRACT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "contract"), false, true);
		
		setBaseRule(
				Task.project().recordState().isEqualTo(0).and(Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).and(Task.STATUS.isContainedIn(Status.getActiveStatuses()))));
	}

	public void actionPerformed(ActionEvent e) {
		new MessageDialog(Message.UNDER_CONSTRUCTION, Message.UNDER_CONSTRUCTION, Buttons.OK).setVisible(true);
	}
	
}

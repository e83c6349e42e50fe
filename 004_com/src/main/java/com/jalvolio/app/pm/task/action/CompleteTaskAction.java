/*
 * Marks the selected tasks complete after asking for comments. It is offered only for tasks
 * assigned to the current user, with an active status, whose project has recordState 0. When the
 * prompt closes without a cancel, each task is completed, committed, has its status change tracked
 * with the comments and triggers its workflows. Then the table is refreshed or, when there is no
 * table, the form is closed.
 */
package com.jalvolio.app.pm.task.action;

import com.jalvolio.app.pm.Status;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CompleteTaskAction extends DataAction {

	private static final Logger s_log = Logger.getLogger(CompleteTaskAction.class.getName());
	
	public CompleteTaskAction() {
		super(Task.DEFINITION, Message.MARK_COMPLETE, Message.MARK_COMPLETE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "ok"), false, true);
		
		setBaseRule(
				Task.project().recordState().isEqualTo(0).and(Task.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER).and(Task.STATUS.isContainedIn(Status.getActiveStatuses()))));
	}

	public void actionPerformed(ActionEvent e) {
		PromptDialog prompt = new PromptDialog(Message.MARK_COMPLETE, ControlType.TEXT_AREA, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
		prompt.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					completeTask(((PromptDialog) d).getEnteredText());
				}
				
			}});
		
		prompt.setVisible(true);
	}
	
	private void completeTask(String comments) {
		try {
			for (Persistent object : getSelectedObjects()) {
				completeTask((Task) object, comments);
			}
			
			if (getTable() != null) {
				getTable().refresh();
			}
			else if (getForm() != null) {
				getForm().close();
			}
		} catch (RMException e) {
			s_log.error(e);
			new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
		}
	}
	
	private void completeTask(Task task, String comments) throws RMException {
		// Keeps the status from before complete() for the tracking entry, which records both the
		// old and the new status.
		String oldStatus = task.getStatus();
		task.complete();
		task.commit();
		
		createFieldTracking(task, Task.STATUS, oldStatus, task.getStatus(), new Message(comments));
		triggerDataActionWorkflows(task);
	}
	
}

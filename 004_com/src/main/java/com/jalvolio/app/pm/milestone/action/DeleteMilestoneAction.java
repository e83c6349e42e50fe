package com.jalvolio.app.pm.milestone.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;

import java.util.Collection;

/**
 * Delete action for milestones that refuses to delete any milestone which still has tasks and
 * reports their names instead.
 */
public class DeleteMilestoneAction extends DeleteAction {
	/**
	 * Creates a new delete milestone action.
	 */
	public DeleteMilestoneAction() {
		super(Milestone.DEFINITION);
		// Delete is allowed if the user is a program admin or the status is not closed or complete
		Expression isProgramAdmin = new Expression(GatewayRuntimeParameter.USER_ROLES, Operator.CONTAINS, "Program Administrator");
		Expression isNotClosed = Milestone.STATUS.isNotEqualTo("Closed");
		Expression isNotComplete = Milestone.STATUS.isNotEqualTo("Complete");
		// A program administrator may delete in any status; anyone else only while the status is
		// neither Closed nor Complete.
		setBaseRule(isProgramAdmin.or(isNotClosed.and(isNotComplete)));
	}

	/**
	 * @see com.jalvolio.ui.action.DeleteAction#performAction()
	 */
	@Override
	public void performAction() throws RMException {
		// Error message
		StringBuilder milestonesWithTasks = new StringBuilder();
		if (getForm() != null) {// Viewing the milestone
			Milestone milestone = (Milestone) getForm().getObject();
			// An unsaved milestone cannot own tasks yet, so it is checked only once saved.
			if ((milestone != null) && milestone.isSaved() && (milestone.getTaskCount() > 0)) {
				milestonesWithTasks.append(milestone.toDisplay());
			}
		} else if (getTable() != null) {// In the table window
			Collection<Persistent> selectedObjects = getTable().getSelectedObjects();
			for (Persistent milestone : selectedObjects) {
				if (((Milestone) milestone).getTaskCount() > 0) {
					// Names are joined with ", " so that a table selection gives one message
					// listing every blocked milestone.
					if (milestonesWithTasks.length() > 0)
						milestonesWithTasks.append(", ");
					milestonesWithTasks.append(milestone.toDisplay());
				}
			}
		}
		// Cannot delete milestones which have tasks
		if (milestonesWithTasks.length() > 0) {
			Message msg = MessagePGM.CANT_DELETE_MILESTONE_WHICH_HAS_TASKS.args(milestonesWithTasks);
			// Service calls have no user to show a dialog to, so the message is thrown as an
			// exception instead.
			if (isServiceAction()) {
				throw new RMException(msg);
			}
			new MessageDialog(Message.ERROR, msg, Buttons.CLOSE).setVisible(true);
		} else {// Do the delete
			super.performAction();
		}
	}
}

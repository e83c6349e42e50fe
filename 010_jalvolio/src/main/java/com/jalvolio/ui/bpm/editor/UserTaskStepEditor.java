/*
 * Extends the notify-user step editor for user-task steps. The constructor reads the step's
 * acknowledgement and email-suppression flags into two check boxes in the first control group.
 * applyEditorChanges writes both flags back after the parent has applied its own fields. The
 * notification type is fixed to a single task option, and the relevant-data label depends on
 * whether the process is a workflow definition.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.NotifyUserStep;
import com.jalvolio.bpm.step.UserTaskStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.BaseLabel;

public class UserTaskStepEditor extends NotifyUserStepEditor {
	private CheckBoxControl _requiresExplicitAcknowledgement;
	private CheckBoxControl _suppressEmailNotifications;

	UserTaskStepEditor(NextStep nextStep) {
		this(nextStep, Message.USER_TASK);
	}
	
	protected UserTaskStepEditor(NextStep nextStep, Message title) {
		super(nextStep, title);
		
		// The step held by nextStep must be a UserTaskStep; any other type fails this cast with a
		// ClassCastException.
		UserTaskStep step = (UserTaskStep) nextStep.getStep();
		
		_requiresExplicitAcknowledgement = new CheckBoxControl(Message.REQUIRES_EXPLICIT_ACKNOWLEDGEMENT);
		_requiresExplicitAcknowledgement.setValue(Boolean.valueOf(step.requiresExplicitAcknowledgement()));
		// Both check boxes join the first group, after whatever the parent constructor already
		// placed there.
		getControlGroups().get(0).addControl(_requiresExplicitAcknowledgement);

		_suppressEmailNotifications = new CheckBoxControl(MessageAdministration.SUPPRESS_EMAIL_NOTIFICATIONS);
		_suppressEmailNotifications.setValue(Boolean.valueOf(step.shouldSuppressEmailNotifications()));
		getControlGroups().get(0).addControl(_suppressEmailNotifications);
	}
	
	@Override
	protected SelectControl createNotificationTypeControl() {
		// Only the "task" option is offered, so no other notification type can be chosen here.
		SelectControl notificationType = new SelectControl(Message.NOTIFICATION_TYPE, true);
		notificationType.addOption("task", Message.TASK);
		return notificationType;
	}	

	protected BaseLabel createAssignedUserHeaderLabel() {
		return new BaseLabel(Message.YOU_CAN_ASSIGN_THIS_TASK_TO_A_USER_STORED_IN_ONE_OF_THE_BUSINESS_PROCESS);
	}
	
	protected BaseLabel createRelevantDataHeaderLabel(NotifyUserStep step) {
		// Workflow definitions link the source object automatically, so the label names that
		// object type instead of asking the user to link data.
		if (step.getBusinessProcess().isWorkflowDefinition()) {
			return new BaseLabel(Message.THE_SOURCE_OBJECT_WILL_AUTOMATICALLY_BE_LINKED_TO_THIS_TASK.args(step.getBusinessProcess().getActualBusinessObjectName()));
		} else {
			return new BaseLabel(Message.LINK_ANY_RELEVANT_DATA_THE_USER_MAY_NEED_TO_COMPLETE_THIS_TASK);
		}	
	}
	
	protected void applyEditorChanges() {
		// The parent's fields are applied first, and then the two flags are copied from the check
		// boxes onto the same step.
		super.applyEditorChanges();
		
		boolean requiresExplicitAcknowledgement = ((Boolean) _requiresExplicitAcknowledgement.getValue()).booleanValue();
		((UserTaskStep) getStep()).setRequiresExplicitAcknowledgement(requiresExplicitAcknowledgement);

		boolean suppressEmailNotifications = ((Boolean) _suppressEmailNotifications.getValue()).booleanValue();
		((UserTaskStep) getStep()).setShouldSuppressEmailNotifications(suppressEmailNotifications);
		
	}
	
}

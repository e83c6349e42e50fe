/*
 * Deletes tasks through the inherited delete action and is offered only for tasks whose
 * ALLOW_DELETE flag is true; the click handler only delegates.
 */
package com.jalvolio.app.pm.task.action;

import com.jalvolio.model.pm.Task;
import com.jalvolio.ui.action.DeleteAction;

import nextapp.echo2.app.event.ActionEvent;

public class DeleteTaskAction extends DeleteAction {

	public DeleteTaskAction() {
		super(Task.DEFINITION);
		setBaseRule(Task.ALLOW_DELETE.isEqualTo(true));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		super.actionPerformed(e);
	}
	
	
}

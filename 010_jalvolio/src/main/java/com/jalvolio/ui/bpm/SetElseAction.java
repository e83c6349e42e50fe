package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.expression.ExpressionDialog;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * An Action used by the expression dialog to indicate that the specified
 * next step should be set as an "else" link so the expression is ignored.
 */
class SetElseAction
extends AbstractAction {

	private ExpressionDialog _ed = null;
	private ProcessEditor _editor = null;
	private NextStep _nextStep = null;

	/**
	 * Creates a set else action that is associated with the given expression
	 * dialog, (business) process editor, and next step link.
	 * @param ed ExpressionDialog reference
	 * @param editor ProcessEditor reference
	 * @param nextStep NextStep reference
	 */
	SetElseAction(ExpressionDialog ed, ProcessEditor editor, NextStep nextStep) {
		super(
				Message.SET_AS_ELSE_CONDITION,
				Message.SET_AS_ELSE_CONDITION,
				BaseImage.getImage(ResourcePath.IMAGE_BPM, "else")
		);
		_ed = ed;
		_editor = editor;
		_nextStep = nextStep;
	}

	/**
	 * Closes the expression dialog, changes the next step link to be an "else"
	 * link, and finally refreshes the business process diagram on which the
	 * next step resides.
	 */
	public void actionPerformed(ActionEvent e) {
		// The dialog is closed before the change, so the expression it held is not applied.
		_ed.close();
		_nextStep.setElse(true);
		_editor.refresh();
	}

}

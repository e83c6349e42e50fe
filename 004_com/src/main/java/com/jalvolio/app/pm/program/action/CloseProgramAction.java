/*
 * Closes the selected programs after two dialogs, a yes/no confirmation and then a comments
 * prompt. Only when neither dialog is canceled does closeProgram(String) run. It closes and
 * commits each selected program, records a status-tracking entry that carries the comments, and
 * triggers the data-action workflows. It then refreshes the table or closes the form. Persistence
 * failures are logged and shown in an error dialog.
 */
package com.jalvolio.app.pm.program.action;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.pm.Program;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CloseProgramAction extends DataAction {
	
	private static final Logger s_log = Logger.getLogger(CloseProgramAction.class.getName());

	/**
	 * Constructor
	 */
	public CloseProgramAction() {
		super(Program.DEFINITION
			,MessagePGM.CLOSE_OBJECT.args(Program.DEFINITION.getName())
			,MessagePGM.CLOSE_OBJECT.args(Program.DEFINITION.getName())
			,BaseImage.getImage(ResourcePath.IMAGE_ICON, "folder")
			,false
			,true);
		// The three not-equal conditions are joined with and, so a program whose status is
		// Complete, Unscheduled or Closed does not match the rule.
		setBaseRule(Program.STATUS.isNotEqualTo("Complete").and(Program.STATUS.isNotEqualTo("Unscheduled").and(Program.STATUS.isNotEqualTo("Closed"))));
	}

	/** {@inheritDoc} */
	@Override
	@SuppressWarnings("synthetic-access")
	public void actionPerformed(ActionEvent e) {
		
		// Confirm with user that they want to close object
		MessageDialog confirmation = new MessageDialog(Message.WARNING, MessagePGM.PROGRAM_CLOSE_CONFIRMATION, Buttons.YES_NO);
		confirmation.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// Only a non-canceled answer moves on to the comments prompt. The dialogs work
				// through listeners, so nothing here waits for the user after setVisible.
				if (!d.isCanceled()) promptCommentsDialogForClose();
			}
		});		
		confirmation.setVisible(true);		
	}
	
	/**
	 * Prompt user for comments before performing the close action
	 */
	@SuppressWarnings("synthetic-access")
	private void promptCommentsDialogForClose() {
		PromptDialog prompt = new PromptDialog(MessagePGM.CLOSE_OBJECT.args(Program.DEFINITION.getName()),ControlType.TEXT_AREA,Message.PLEASE_ENTER_COMMENTS,Buttons.OK_CANCEL);
		prompt.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d) {
				// Cancel on the prompt ends the flow, and no program is changed.
				if (!d.isCanceled()) closeProgram(((PromptDialog)d).getEnteredText());
			}
		});
		prompt.setVisible(true);
	}
	
	/**
	 * Close the program
	 * @param comments Optional user entered comments for tracking
	 */
	@SuppressWarnings("synthetic-access")
	private void closeProgram(String comments) {
		// Close the program
		try {
			// Programs are closed one at a time. A PersistenceException from one program stops the
			// loop: programs earlier in the selection stay closed and committed, later ones are
			// untouched, and neither the table refresh nor the form close runs.
			for (Persistent object : getSelectedObjects()) {
				closeProgram((Program)object,comments);	
			}
			// When the action runs from a table, the table is refreshed to show the new statuses.
			// Otherwise an open form is closed.
			if (getTable() != null) {
				getTable().refresh();
			} else if (getForm() != null) {
				getForm().close();
			}
		} catch (PersistenceException e) {
			s_log.error(e);
			new MessageDialog(Message.ERROR,e.getReason(),Buttons.OK).setVisible(true);
		}
	}

	/**
	 * Close the specified Program
	 * @param program The Program
	 * @param comments User entered comments for tracking
	 * @throws PersistenceException 
	 */
	private void closeProgram(Program program,String comments) throws PersistenceException  {
		// Close Program
		String oldStatus = program.getStatus();
		// An RMException from close() is wrapped, so callers only have to handle
		// PersistenceException.
		try {
			program.close();
		} catch (RMException e) {
			throw new PersistenceException(e);
		}
		// The close is committed before tracking and workflows run, so a failed commit skips both.
		program.commit();
		
		// oldStatus was read before close(), so the tracking entry goes from the prior status to
		// Closed and carries the user's comments.
		createFieldTracking(program, Program.STATUS, oldStatus, Message.CLOSED, new Message(comments));
		
		triggerDataActionWorkflows(program);
	}
}

/*
 * Flags the selected jobs to be stopped. The action is offered only for jobs whose status is in
 * the one-value list below and whose job definition is abortable. actionPerformed calls
 * performAction, which marks and saves each selected job inside a transaction. afterCompletion is
 * registered as the transaction's completion callback: after a commit it closes the form or
 * refreshes the table and tells the user the jobs were flagged, and otherwise it shows a commit
 * error.
 */
package com.jalvolio.app.admin.job.action;

import com.ibm.melnenix.tx.synchronization.AfterCompletionSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.job.Job;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Iterator;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.support.TransactionSynchronization;

public class AbortJobAction extends DataAction implements AfterCompletionSynchronizationTask {
	
	/**
	 * Constructs an <code>AbortJobAction</code>.
	 */
	public AbortJobAction() {
		super(Job.DEFINITION, Message.STOP, Message.STOP_THE_JOB.append("..."), BaseImage.getImage(ResourcePath.IMAGE_ICON, "abort"), true, true);
		
		// The list holds a single status value because isContainedIn takes a collection.
		ArrayList states = new ArrayList();
		states.add(Integer.valueOf(2));

		// Only allow the action for jobs in the running state whose definition is abortable
		setBaseRule(Job.STATUS.isContainedIn(states).and(Job.jobDefinition().abortable().isEqualTo(Boolean.TRUE)));
	}
	
	/**
	 * Set the abort flag, and save the job.
	 * @param event The ActionEvent
	 */
	public void actionPerformed(ActionEvent event) {
		try {
			performAction();
		} catch (PersistenceException e) {
			new MessageDialog(MessageCommon.ERROR_DURING_COMMIT, e.getReason(), Buttons.OK).setVisible(true);
		}
	}

	/**
	 * Rolling back for any Throwable, checked exceptions included, means the saves for all
	 * selected jobs commit together or not at all.
	 */
	@Transactional(rollbackFor = Throwable.class)
	@RegistersTransactionalCallback(afterCompletionTask = "this")
	public void performAction() throws PersistenceException {
		for (Iterator it = getSelectedObjects().iterator(); it.hasNext();) {
			Persistent object = (Persistent) it.next();
			Job job = (Job) object;
			// Only the abort request is set and saved here. Whether a running job actually stops
			// is left to the job, as the message after commit warns.
			job.setAbortRequested();
			job.saveOrUpdate();
		}
	}

	public void afterCompletion(int status) {
		// On commit, close the form or refresh the table and inform the user
		if (status == TransactionSynchronization.STATUS_COMMITTED) {
			// An open form takes precedence over the table, and the table is refreshed only when
			// there is no form.
			if (getForm() != null) {
				getForm().close();
			} else if (getTable() != null) {
				getTable().refresh();
			}
			
			new MessageDialog(Message.STOP_JOB_S, Message.THE_JOBS_HAVE_BEEN_FLAGGED_TO_BE_STOPPED_PLEASE_NOTE_THAT_SOME_RUNNING_JOBS_MAY_NOT_STOP_SUCCESSFULLY_PLEASE_CHECK_JOB_STATUS_AFTER_A_WHILE, Buttons.OK).setVisible(true);
		} else {
			// Any status other than committed, such as a rollback, ends in the generic commit
			// error dialog.
			new ErrorDialog(MessageCommon.ERROR_DURING_COMMIT).setVisible(true);
		}		
	}
}

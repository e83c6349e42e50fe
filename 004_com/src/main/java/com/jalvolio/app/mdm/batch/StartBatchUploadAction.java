/*
 * Starts a batch upload, first asking for confirmation when BatchJobUtil reports a conflicting
 * job. A scheduled or in-progress upload for the same business object class takes precedence;
 * failing that, a supplier-related object with a data source rule job running prompts a different
 * message. On Yes the upload is submitted, the form closed and an information dialog shown; on No
 * the form is just closed. With no conflict the parent action runs unchanged.
 */
package com.jalvolio.app.mdm.batch;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;

import nextapp.echo2.app.event.ActionEvent;

public class StartBatchUploadAction extends
		com.jalvolio.app.admin.batchupload.action.StartBatchUploadAction {

	public StartBatchUploadAction(){
		// Keeps this action out of the administration module.
		this.setDisplayInAdministrationModule(false);
	}
	
	public void actionPerformed(ActionEvent e) {
		BatchUpload batchUpload = (BatchUpload)getForm().getObject();
		BatchUploadDefinition uploadDefinition = batchUpload.getUploadDefinition();
		String bodName = uploadDefinition.getObjectClassName();
		
		Message promptMessage=null;
		if(BatchJobUtil.IsBatchUploadJobRunning(bodName)){//one job
			promptMessage = MessageVSM.BATCHUPLOAD_JOB_SUBMIT_CONFIRM;
		} else if (BatchJobUtil.isSupplierRelatedObject(bodName)
				&& BatchJobUtil.isDataSourceRulesJobRunning()) {// the other job
			promptMessage = MessageVSM.BATCHUPLOAD_DATASOURCE_RULE_JOB_CONFIRM;
		}
		
		if (promptMessage != null) {
			MessageDialog dialog = new MessageDialog(Message.CONFIRMATION,
					promptMessage, Buttons.YES_NO);
			dialog.addListener(new DialogListener() {
				@Override
				public void dialogClosed(BaseDialog d) {
					// A canceled dialog (No) closes the form without submitting the upload.
					if (!d.isCanceled())
					  try {
							// The upload is read from the form again when the dialog closes.
							BatchUpload batchUpload = (BatchUpload) getForm()
									.getObject();
							
							// Submission comes before closing the form, so if it throws, the form
							// stays open and only the error dialog is shown.
							batchUpload.submitBatchUpload();
							
							//close the original task form
							getForm().close();
							new MessageDialog(
										Message.INFORMATION,
										Message.BATCH_UPLOAD_HAS_BEEN_SUBMITTED_AS_A_JOB_EMAIL_NOTIFICATION_WILL_BE_SENT_AFTER_THE_UPLOAD_IS_COMPLETED,
										Buttons.OK).setVisible(true);
						} catch (PersistenceException e) {
							new ErrorDialog(e).setVisible(true);
						}
					else
						getForm().close();
				}
			});
			dialog.setVisible(true);
		} else {
			super.actionPerformed(e);
		}
	}
}

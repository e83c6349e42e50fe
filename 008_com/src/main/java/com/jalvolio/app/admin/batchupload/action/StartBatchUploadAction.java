/*
 * Offers a form action that starts a batch upload still in "created" status: it submits the form's
 * upload, closes the form and shows a notice, or shows an error dialog if persistence fails.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Transactional;

public class StartBatchUploadAction extends DataAction {

	public StartBatchUploadAction() {
		super(BatchUpload.DEFINITION, Message.START_NOW, Message.START_BATCH_UPLOAD_NOW, BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"), false, true);
		
		// The status rule built from this list admits only "created" uploads.
		List applicableStatus = new ArrayList();
		applicableStatus.add("created");
		this.setBaseRule(BatchUpload.STATUS.isContainedIn(applicableStatus));
	}
	
	@Override
	@Transactional(rollbackFor=Throwable.class)
	public void actionPerformed(ActionEvent e) {
		BatchUpload batchUpload = (BatchUpload) this.getForm().getObject();
		try {
			batchUpload.submitBatchUpload();
			// The form closes only after submitBatchUpload returns without throwing.
			this.getForm().close();
			new MessageDialog(Message.INFORMATION, Message.BATCH_UPLOAD_HAS_BEEN_SUBMITTED_AS_A_JOB_EMAIL_NOTIFICATION_WILL_BE_SENT_AFTER_THE_UPLOAD_IS_COMPLETED, Buttons.OK).setVisible(true);
		}
		catch (PersistenceException exc) {
			// On a persistence failure the form stays open and the exception is shown to the user.
			new ErrorDialog(exc).setVisible(true);
		}
	}
}

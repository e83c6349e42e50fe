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

/**
 * Submits a newly created batch upload as a job.
 */
public class StartBatchUploadAction extends DataAction {

	/**
	 * Constructor
	 */
	public StartBatchUploadAction() {
		// Text and tooltip use START_NOW without the "..." suffix the other actions add.
		super(BatchUpload.DEFINITION, 
				Message.START_NOW, 
				Message.START_BATCH_UPLOAD_NOW,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"),
				false, true);
		
	    // Add a rule that ensures the batch upload is in the "created" status
	    List<String> applicableStatus = new ArrayList<String>();
	    // Only uploads still in "created" can be submitted, so a finished or running upload cannot
	    // be started again.
	    applicableStatus.add("created");
	    setBaseRule(BatchUpload.STATUS.isContainedIn(applicableStatus));
	}


	/* (non-Javadoc)
	 * @see com.jalvolio.ui.action.DataAction#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
	
		BatchUpload batchUpload = (BatchUpload)getForm().getObject();
		
		// do the status workflow step
		try {
			// The form closes only if the submit succeeds; on a PersistenceException it stays open
			// and an error dialog shows.
			batchUpload.submitBatchUpload();
		
			// close the batch upload form
	        getForm().close();
			
			// show a dialog that the batch upload may be in asynch processing
			new MessageDialog(Message.INFORMATION, Message.BATCH_UPLOAD_HAS_BEEN_SUBMITTED_AS_A_JOB_EMAIL_NOTIFICATION_WILL_BE_SENT_AFTER_THE_UPLOAD_IS_COMPLETED, Buttons.OK).setVisible(true);
			
		} catch (PersistenceException ex) {
	        new ErrorDialog(ex).setVisible(true);
	        return;
	    }    
	}

}

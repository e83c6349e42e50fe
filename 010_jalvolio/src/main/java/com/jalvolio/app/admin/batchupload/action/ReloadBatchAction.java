package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Action to reload a finished batch upload.
 *
 */

public class ReloadBatchAction extends BatchUploadAction {

	
	/**
	 * Constructor
	 */
	public ReloadBatchAction() {
    	// The batch upload form opens through the superclass action.
    	super(BatchUpload.DEFINITION, 
    			Message.RELOAD.append("..."), 
    			Message.RELOAD_BATCH,
    			BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"),
    			false, true);

        // Add a rule that allows reloading only finished batch uploads
        List<String> applicableStatus = new ArrayList<String>();
        // Only finished uploads (success, error, uploaded_with_errors) may be reloaded; any other
        // status keeps the action unavailable.
        applicableStatus.add("success");
        applicableStatus.add("error");
        applicableStatus.add("uploaded_with_errors");
        setBaseRule(BatchUpload.STATUS.isContainedIn(applicableStatus));    	
    }
    
		
	/* (non-Javadoc)
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
    	// Get the currently selected data.
    	BatchUpload batchUpload = (BatchUpload)getForm().getObject();				
    	// hide the existing form
        getForm().close();
        
    	// open the batch upload form
    	super.actionPerformed(e);
    	// The dialog's form is cast to BatchUploadForm, so super.actionPerformed must open that
    	// form type before this line runs.
    	BatchUploadForm newBatchUploadForm =  (BatchUploadForm)getDialog().getForm();
    	// create a new batch upload
    	BatchUpload newBatchUpload = BatchUpload.DEFINITION.newInstance();
    	// A new instance is filled from the old upload so the finished record itself is never
    	// changed.
    	newBatchUpload.copyFrom(batchUpload);      
        newBatchUploadForm.setObject(newBatchUpload);		
	}
}

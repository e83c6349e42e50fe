package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.AttachmentUtil;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Action to rerun a finished batch upload with its original input file.
 *
 */

public class RerunBatchUploadAction extends BatchUploadAction {

	
	/**
	 * Constructor
	 */
	public RerunBatchUploadAction() {
    	// The batch upload form opens through the superclass action.
    	super(BatchUpload.DEFINITION, 
    			MessageAdministration.RERUN.append("..."), 
    			MessageAdministration.RERUN_BATCH,
    			BaseImage.getImage(ResourcePath.IMAGE_ICON, "upload"),
    			false, true);

        // Add a rule that allows rerunning only finished batch uploads
        List<String> applicableStatus = new ArrayList<String>();
        // The rule is the same as for reload: rerun is offered only for finished uploads.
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
    	// calc the attachment directory    	
    	String attachmentDirName = null;
    	try {
    		// The directory is resolved before the current form is closed, since getForm() is read
    		// here.
    		attachmentDirName = AttachmentUtil.getActualAttachmentDirectory(getForm().getObject());
    	} catch (RMException rMException){
    		throw new RMRuntimeException(rMException) ;
    	}
    	// hide the existing form
        getForm().close();
        
    	// open the batch upload form
    	super.actionPerformed(e);
    	BatchUploadForm newBatchUploadForm =  (BatchUploadForm)getDialog().getForm();
    	// create a new batch upload
    	BatchUpload newBatchUpload = (BatchUpload)BatchUpload.DEFINITION.newInstance();
    	// The new upload copies the old one's fields; the input file is copied separately below.
    	newBatchUpload.copyFrom(batchUpload);      
    	// copy the original input file to the new form's attachment directory
        try {        	
        	String fileName = "";
        	// this will find and copy only the first input file  not one labeled skipped or errors
    		if (attachmentDirName != null) {    			
				// Listing order decides which file counts as the original input, since only the
				// first file that passes the filter is copied.
				for (FileInfo fileInfo : FileManager.getDirectoryListing(attachmentDirName)) {
					fileName = fileInfo.getName();
					// skip the skipped entries and errors files
					if (fileName.indexOf("skipped") != -1 ||  fileName.indexOf("errors") != -1) {
						continue;   
					}
					// copy the file to the new batch forms attachments directory
					FileManager.uploadFile(newBatchUploadForm.getTmpDirectory(),
							fileName,
							FileManager.getInputStream(attachmentDirName, fileName));

					// Stop after the first copied file so only one input reaches the new form.
					break;
				}
			}
    		
        } catch (FileException exception) {
            // On a file error the new form never gets its object, and the original form has
            // already been closed.
            new ErrorDialog(exception).setVisible(true);
            return;
        }                    	

        newBatchUploadForm.setObject(newBatchUpload);		
	}
}

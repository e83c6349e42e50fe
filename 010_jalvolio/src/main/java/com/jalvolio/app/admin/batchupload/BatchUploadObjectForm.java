/*
 * Builds a maximized detail form for one BatchUploadObject record, with its status, error message
 * and object id each on its own row. Every time an object is set, the delete and edit actions are
 * hidden, so the record can only be viewed.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.BatchUploadObject;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;

/**
 * Batch Upload Objects' form
 */
public class BatchUploadObjectForm extends BaseForm {
    
    /**
     * Default constructor for this form.
     *
     */
    public BatchUploadObjectForm(){
        super(BatchUploadObject.DEFINITION);
        setPrefersMaximized(true);
        
        // add group for attributes
        addGroup(Message.BATCH_UPLOAD_OBJECT);

        // add attributes
        addControl(BatchUploadObject.STATUS);
        startNewRow(true);            
        addControl(BatchUploadObject.ERROR_MESSAGE);
        startNewRow(true);            
        addControl(BatchUploadObject.OBJECT_ID);
    }
    
    /**
     * @see com.jalvolio.ui.form.BaseForm#setObject(com.jalvolio.or.Persistent)
     */
    public void setObject(Persistent object) {
        super.setObject(object);
        // This runs after super.setObject on each object change, so the actions stay hidden for
        // every record the form shows.
        getDeleteAction().setVisible(false);
        getEditAction().setVisible(false);
    }
}

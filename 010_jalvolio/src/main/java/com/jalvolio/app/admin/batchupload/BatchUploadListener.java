package com.jalvolio.app.admin.batchupload;

import com.jalvolio.exception.RMException;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadObject;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.table.BaseTable;

/**
 * Form listener that corrects the batch upload status once a failed object is saved.
 */
class BatchUploadListener implements FormListener {
    /**
     * Holds only the id, so every save reloads the current row instead of using a copy cached when
     * the drill happened.
     */
    long _batchUploadObjectId = 0;
    BaseTable _table;
    
    /**
     * Default Constructor that takes the BatchUploadObject ID and table as the 
     * parameters.
     * 
     * @param batchUploadObjectId
     * @param table
     */
    BatchUploadListener(Long batchUploadObjectId, BaseTable table) {
        _batchUploadObjectId = batchUploadObjectId;
        _table = table;
    }

    /**
     * UnUsed
     * 
     * @see com.jalvolio.ui.form.FormListener#formCancelled(com.jalvolio.ui.form.BaseForm)
     */
    public void formCancelled(BaseForm form) {
    }

    /**
     * UnUsed
     * 
     * @see com.jalvolio.ui.form.FormListener#formDeleted(com.jalvolio.ui.form.BaseForm)
     */
    public void formDeleted(BaseForm form) {
    }

    /**
     * UnUsed
     * 
     * @see com.jalvolio.ui.form.FormListener#formModeChanged(com.jalvolio.ui.form.BaseForm)
     */
    public void formModeChanged(BaseForm form) {
    }

    /**
     * UnUsed
     * 
     * @see com.jalvolio.ui.form.FormListener#formObjectSet(com.jalvolio.ui.form.BaseForm)
     */
    public void formObjectSet(BaseForm form) {
    }

    /**
     * UnUsed
     * 
     * @see com.jalvolio.ui.form.FormListener#formReplaced(com.jalvolio.ui.form.BaseForm, com.jalvolio.ui.form.BaseForm)
     */
    public void formReplaced(BaseForm oldForm, BaseForm newForm) {
    }

    /**
     * Process call to correct the status of this error.  The BatchUpload status also
     * gets synchronized as a part of this code.
     * 
     * @see com.jalvolio.ui.form.FormListener#formSaved(com.jalvolio.ui.form.BaseForm)
     */
    public void formSaved(BaseForm form) {
        // saving the form with any data implies user has corrected this record
            try {
                // Failures while correcting the status are swallowed so the user's save of the
                // business object itself is not reported as failed.
                correctBatchUploadStatus();
            }
            catch( RMException e ){
            }
    }

    /**
     * UnUsed
     * 
     * @see com.jalvolio.ui.form.FormListener#formRelatedDataChanged(com.jalvolio.ui.form.BaseForm)
     */
    public void formRelatedDataChanged(BaseForm form) {
    }

    /**
     * Correct status info for this record.
     * 
     * @throws RMException if error occurs saving data.
     */
    protected void correctBatchUploadStatus() throws RMException {
        
        BatchUploadObject batchUploadObject = BatchUploadObject.findByKey(_batchUploadObjectId);
        
        // A record already created or updated counts as corrected, so saving it again leaves the
        // error and update counters alone; this keeps the counters from being decremented twice.
        if ("created".equalsIgnoreCase(batchUploadObject.getStatus())
                || "updated".equalsIgnoreCase(batchUploadObject.getStatus())) {
            // The BatchUploadObject seems to have been already corrected some how
            return;
        } 
        
        // Clearing the message and marking the record updated turns this one failed row into a
        // successful update.
        batchUploadObject.setErrorMessage("");
 
        batchUploadObject.setStatus("updated");
        
        BatchUpload batchUpload = batchUploadObject.getBatchUpload();
        // modify the corresponding BatchUpload object
        
        int updateErrorsCount = batchUpload.getUpdateErrorsCount().intValue() - 1;
        // Moves one count from update errors to updates; for example 3 update errors and 10
        // updates become 2 and 11.
        int updateCount = batchUpload.getUpdatesCount().intValue() + 1;
        // Insert errors are read and written back unchanged; they are only needed for the total
        // below.
        int createErrorCount = batchUpload.getInsertErrorsCount();

        batchUpload.setUpdateErrorsCount(updateErrorsCount);
        batchUpload.setUpdatesCount(updateCount);
        batchUpload.setInsertErrorsCount(createErrorCount);

        // The upload becomes success only when no insert or update errors remain, e.g. 0 insert
        // errors and 1 update error gives 0 after this correction.
        if (createErrorCount + updateErrorsCount == 0 ) {
            batchUpload.setStatus("success");
        } else {
            batchUpload.setStatus("uploaded_with_errors");
        }

        PersistenceService ps =  PersistenceService.getInstance();
        
        // Both the parent upload and the corrected record are saved and committed together so the
        // counters and the row status stay in step.
        ps.saveOrUpdate(batchUpload);
        ps.saveOrUpdate(batchUploadObject);
        ps.commit();

        // refresh the table to reflect the corrected entry
        _table.refresh();
    }
}

/*
 * Responds to a saved form by marking one batch upload object as "updated" and adjusting the
 * parent upload's counts and status, then refreshes a table in afterCompletion. Only formSaved
 * does any work, and the other form events are ignored. The listener keeps only the object's key
 * and the table, and it looks the object up again on each save.
 */
package com.jalvolio.app.admin.batchupload;

import com.ibm.melnenix.tx.synchronization.AfterCompletionSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.InTransaction;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadObject;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.table.BaseTable;

import org.springframework.transaction.annotation.Transactional;

class BatchUploadListener implements FormListener, AfterCompletionSynchronizationTask {

    /**
     * The constructor unboxes the Long parameter into this field, so passing a null id throws
     * NullPointerException.
     */
    long _batchUploadObjectId = 0;
    BaseTable _table;

    BatchUploadListener(Long batchUploadObjectId, BaseTable aTable) {
        _batchUploadObjectId = batchUploadObjectId;
        _table = aTable;
    }

    @Override
    public void formCancelled(BaseForm form) {
    }

    @Override
    public void formDeleted(BaseForm form) {
    }

    @Override
    public void formModeChanged(BaseForm form) {
    }

    @Override
    public void formObjectSet(BaseForm form) {
    }

    @Override
    public void formReplaced(BaseForm oldForm, BaseForm newForm) {
    }

    @Override
    public void formSaved(BaseForm form) {
        // An RMException from the correction is swallowed, so the form save stands and no error is
        // shown.
        try {
            correctBatchUploadStatus();
        } catch (RMException r) {
        }
    }

    @Override
    public void formRelatedDataChanged(BaseForm form) {
    }

    /**
     * Corrects the status of this batch upload object. If the current status is
     * anything other than "created" or "updated" it is changed to "updated"
     * and the counts and status of the batch upload are adjusted.
     */
    @Transactional(rollbackFor = Throwable.class)
    @RegistersTransactionalCallback
    @InTransaction
    protected void correctBatchUploadStatus() throws RMException {
        final BatchUploadObject batchUploadObject = BatchUploadObject.findByKey(_batchUploadObjectId);

        // The check ignores case, and an object already "created" or "updated" is left alone, so
        // saving it again does not change the counts a second time.
        if (!"created".equalsIgnoreCase(batchUploadObject.getStatus()) && !"updated".equalsIgnoreCase(batchUploadObject.getStatus())) {
            batchUploadObject.setErrorMessage("");
            batchUploadObject.setStatus("updated");

            final BatchUpload batchUpload = batchUploadObject.getBatchUpload();

            // One update error becomes one update: for example, 3 errors and 10 updates become 2
            // and 11.
            final int updateErrors = (batchUpload.getUpdateErrorsCount().intValue() - 1);

            final int updates = (batchUpload.getUpdatesCount().intValue() + 1);

            // The insert error count is read only to decide the status and is written back
            // unchanged.
            final int inserts = batchUpload.getInsertErrorsCount();

            batchUpload.setUpdateErrorsCount(updateErrors);
            batchUpload.setUpdatesCount(updates);

            batchUpload.setInsertErrorsCount(inserts);
            // Starting with 1 update error and 0 insert errors, updateErrors becomes 0 and the
            // upload becomes "success"; any remaining error of either kind gives
            // "uploaded_with_errors".
            if (updateErrors + inserts == 0) {
                batchUpload.setStatus("success");
            } else {
                batchUpload.setStatus("uploaded_with_errors");
            }

            batchUpload.saveOrUpdate();
            batchUploadObject.saveOrUpdate();
        }
    }

    /**
     * The table is refreshed whatever the completion status is, so it also reloads after a
     * rollback.
     */
    public void afterCompletion(int status) {
        _table.refresh();
    }
}

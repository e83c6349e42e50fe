package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.app.admin.batchupload.BatchUploadTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.form.RelatedTableTab;

import nextapp.echo2.app.Component;

/**
 * Tab listing the batch uploads related to an object.
 */
public class BatchUploadTab extends RelatedTableTab {


    public BatchUploadTab(Attribute attribute, Attribute orderByAttribute, SortDirection orderByDirection) {
        super(attribute, orderByAttribute, orderByDirection);
    }

    /**
     * Creates a batch upload table for the given object, with relabelled count column headers.
     *
     * @param object the related object.
     * @return the table component.
     */
    protected Component createRelatedContent(Persistent object) {
        // The cast assumes the parent class builds a BatchUploadTable for this tab's attribute;
        // any other table type throws ClassCastException.
        BatchUploadTable batchUploadTable = (BatchUploadTable) super.createRelatedContent(object);

        // The four count columns get shorter headers here; the table's default headers are left
        // unchanged elsewhere.
        batchUploadTable.getColumn(BatchUpload.INSERTS_COUNT).setHeaderValue(Message.ADDED.getTranslatedText());
        batchUploadTable.getColumn(BatchUpload.UPDATES_COUNT).setHeaderValue(MessageAdministration.UPDATED.getTranslatedText());
        batchUploadTable.getColumn(BatchUpload.INSERT_ERRORS_COUNT).setHeaderValue(MessageAdministration.INSERT_ERRORS.getTranslatedText());
        batchUploadTable.getColumn(BatchUpload.UPDATE_ERRORS_COUNT).setHeaderValue(MessageAdministration.UPDATE_ERRORS.getTranslatedText());

        return batchUploadTable;
    }


}

package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.ui.action.DeleteAction;

/**
 * Deletes a batch upload column definition.
 *
 */
public class DeleteBatchUploadColumnDefinitionAction extends DeleteAction {


    /**
     * Creates a new batch upload column definition delete action.
     */
    public DeleteBatchUploadColumnDefinitionAction() {
        super(BatchUploadColumnDefinition.DEFINITION);
    }

    /**
     * Tests if the action is allowed for the user, screen and such.
     *
     * @return true if allowed; false if not.
     */
    public boolean isAllowed() {
        // Permission comes from the parent BatchUploadDefinition, not from the column definition
        // this action deletes, so columns can be deleted only where definitions can.
        if (!BatchUploadDefinition.DEFINITION.isDeletable()) {
            return false;
        } else {
            return true;
        }
    }
}

package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.ui.action.InsertAction;

/**
 * Inserts a batch upload column definition.
 *
 */
public class InsertBatchUploadColumnDefinitionAction extends InsertAction {


    /**
     * Creates a new batch upload column definition insert action.
     */
    public InsertBatchUploadColumnDefinitionAction() {
        super(BatchUploadColumnDefinition.DEFINITION);
    }

    /**
     * Tests if the action is allowed for the user, screen and such.
     *
     * @return true if allowed; false if not.
     */
    public boolean isAllowed() {
        // Uses the parent BatchUploadDefinition's insert permission, so adding a column needs the
        // same right as adding a definition.
        if (!BatchUploadDefinition.DEFINITION.isInsertable()) {
            return false;
        } else {
            return true;
        }
    }
}

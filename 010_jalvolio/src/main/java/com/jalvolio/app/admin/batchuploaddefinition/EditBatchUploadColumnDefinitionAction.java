package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.ui.action.EditAction;

/**
 * Edits a batch upload column definition.
 *
 */
public class EditBatchUploadColumnDefinitionAction extends EditAction {


    /**
     * Creates a new batch upload column definition edit action.
     */
    public EditBatchUploadColumnDefinitionAction() {
        super(BatchUploadColumnDefinition.DEFINITION);
    }

    /**
     * Tests if the action is allowed for the user, screen and such.
     *
     * @return true if allowed; false if not.
     */
    public boolean isAllowed() {
        // Checks the parent BatchUploadDefinition's update permission, not the column definition's
        // own, so column edits follow definition edit rights.
        if (!BatchUploadDefinition.DEFINITION.isUpdatable()) {
            return false;
        } else {
            return true;
        }
    }
}

/*
 * Batch processor variant that names itself with the generic insert message and rejects any row
 * that would update an existing object.
 */
package com.jalvolio.batch.generic;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class GenericInsertBatchProcessor extends GenericBatchProcessor {
    @Override
    public Message getName() {
        return MessageAdministration.GENERIC_INSERT;
    }

    @Override
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
        // 1 means an existing object would be updated, which this format does not allow
        if (isCreateOrUpdate == 1) {
            // The message names the business object definition and this processor's string form.
            throw new RMException(Message.ANOTHER_BOD_FOUND_CANNOT_UPDATE_BOD_SINCE_UPLOAD_DEFINITION_TYPE.args(getBusinessObjectDefinition().getSimpleName(), toString()));
        }

    }
}

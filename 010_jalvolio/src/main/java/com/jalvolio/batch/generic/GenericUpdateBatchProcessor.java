/*
 * Batch processor variant that names itself with the generic update message and rejects any row
 * that would insert a new object.
 */
package com.jalvolio.batch.generic;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class GenericUpdateBatchProcessor extends GenericBatchProcessor {
	
	@Override
	public Message getName() {
		return MessageAdministration.GENERIC_UPDATE;
	}

    @Override
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
        // 0 means a new object would be inserted, which this format does not allow
        if(isCreateOrUpdate == 0) {
            // The message names the business object definition and this processor's string form.
            throw new RMException(Message.NO_MATCHING_BOD_FOUND_CANNOT_INSERT_NEW_BOD_SINCE_UPLOAD_DEFINITION_TYPE.args(getBusinessObjectDefinition().getSimpleName(), toString()));
        }
    }
}

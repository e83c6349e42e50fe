package com.jalvolio.batch.generic;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

/**
 * Upload format that accepts rows creating new objects as well as rows updating existing ones.
 */
public class GenericInsertUpdateBatchProcessor extends GenericBatchProcessor {
	
	@Override
	public Message getName() {
		return MessageAdministration.GENERIC_INSERT_UPDATE;
	}

    @Override
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
        // No operation for valid usage.  This format supports insert and update
    }
}

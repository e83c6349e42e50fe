/*
 * Provides an export action for batch upload definitions by passing the BatchUploadDefinition
 * metadata to the shared ExportAction.
 */
package com.jalvolio.app.admin.batchupload.action;

import com.jalvolio.app.admin.group.ExportAction;
import com.jalvolio.model.BatchUploadDefinition;

public class ExportBatchUploadDefinitionAction extends ExportAction {
	
	/**
	 * Constructor
	 */
	public ExportBatchUploadDefinitionAction()  {
		super(BatchUploadDefinition.DEFINITION);
    }
    
}

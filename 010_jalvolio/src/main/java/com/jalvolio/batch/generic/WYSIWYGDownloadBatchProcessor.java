package com.jalvolio.batch.generic;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads whatever a table currently shows; it has no business object definition and supports no
 * upload.
 */
public class WYSIWYGDownloadBatchProcessor extends GenericBatchProcessor implements BatchProcessor {
	
	@Override
	public Message getName() {
		return MessageCommon.WHAT_YOU_SEE_IS_WHAT_YOU_GET;
	}

	/**
	 * For this implementation, no BOD is associated.
	 */
	@Override
	public BusinessObjectDefinition getBusinessObjectDefinition() {
		// Callers must allow for a null definition here, unlike other generic processors.
		return null;
	}

	/**
	 * This is not implemented.
	 */
	@Override
	public BatchUploadDefinitionForm createUploadDefinitionForm() {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * This is not implemented.
	 */
	@Override
	public void upload(BatchUpload batchUpload) throws UploadException {
		throw new UnsupportedOperationException();
	}

	/**
	 * Downloads from a table, on the screen, and returns the download data.
	 */
	@Override
	public DownloadData download(BatchUploadDefinition batchDefn, BaseTable table) throws DownloadException {
		// The table builds its own download data, so the definition argument is not used.
		return table.getDownloadData(false);
	}
	
	/**
	 * Gets the default columns, which is none, as they are coming directly from a table.
	 * @see com.jalvolio.batch.generic.GenericBatchProcessor#getDefaultColumns()
	 */
	@Override
	public List<BatchUploadColumnDefinition> getDefaultColumns() {
		// A fresh list on each call, so callers can change it without affecting later calls.
		return new ArrayList<>();
	}

    @Override
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
        // Reached only if an upload path runs through this download-only processor.
        throw new UnsupportedOperationException();
    }
}

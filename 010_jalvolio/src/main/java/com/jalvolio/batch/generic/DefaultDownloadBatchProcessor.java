/*
 * A download-only batch processor named by the OPTIMIZED message and bound to no business object
 * definition. Its download ignores the batch definition and returns the table's own download data,
 * with true passed in. Its default columns are an empty list. Building an upload definition form,
 * uploading and create-or-update validation all throw UnsupportedOperationException, so it serves
 * downloads, not uploads.
 */
package com.jalvolio.batch.generic;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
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

public class DefaultDownloadBatchProcessor extends GenericBatchProcessor
{
	@Override
	public Message getName()
	{
		return MessageCommon.OPTIMIZED;
	}
	
	@Override
	public BusinessObjectDefinition getBusinessObjectDefinition()
	{
		return null;
	}

	@Override
	public BatchUploadDefinitionForm createUploadDefinitionForm()
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void upload(BatchUpload batchUpload) throws UploadException
	{
		throw new UnsupportedOperationException();
	}
	
	@Override
	public DownloadData download(BatchUploadDefinition batchDefn, BaseTable table) throws DownloadException
	{
		return table.getDownloadData(true);
	}
	
	@Override
	public List<BatchUploadColumnDefinition> getDefaultColumns()
	{
		// A fresh list is returned on each call, so a caller adding columns to it changes no
		// shared state.
		return new ArrayList<BatchUploadColumnDefinition>();
	}
	
	@Override
	protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException
	{
		throw new UnsupportedOperationException();
	}
}

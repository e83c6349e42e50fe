package com.ibm.emptoris.ssm.service.v10_1_0_0;

import com.ibm.emptoris.ssm.service.v10_1_0_0.WebServiceProcessor.WebServiceBatchUpload;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadRowErrorException;
import com.jalvolio.exception.UploadRowSkippedException;

/**
 * Uploads the web service object of a processor through the form service of its business
 * object, for business objects without a batch processor of their own.
 */
public class ServiceBatchProcessor extends GenericInsertUpdateBatchProcessor implements WebServiceBatchUpload {

	private final WebServiceProcessor _processor;

	/**
	 * @param ignoreNullFields true to leave the stored values of null fields alone
	 */
	public ServiceBatchProcessor(WebServiceProcessor processor, boolean ignoreNullFields) {
		_processor = processor;
		// Setting the flag on the processor decides whether null values get columns in
		// createServiceUpLoadRow.
		processor.setIgnoreNullFields(ignoreNullFields);
		setBusinessObjectDefinition(processor.getBusinessObjectDefinition());
	}

	@Override
	public Long uploadRow() throws RMException {
		// Hands the processor this batch's column map and lookup attributes, which performUpload
		// fills before the row is uploaded.
		return _processor.performUpload(this, getColumnsByLabelOrIndex(), getLookupAttributes());
	}

	@Override
	public void uploadRow(ServiceUploadRow uploadRow) throws UploadRowErrorException, UploadRowSkippedException {
		// Makes the superclass row upload reachable through WebServiceBatchUpload.
		super.uploadRow(uploadRow);
	}

	@Override
	public void validate() throws RMException {
	}
}

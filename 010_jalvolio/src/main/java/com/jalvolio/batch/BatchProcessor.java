package com.jalvolio.batch;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.table.BaseTable;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * An interface used to define and implement code for a batch download,
 * processing and upload.
 * 
 *
 */
public interface BatchProcessor
{
	/**
	 * Get the name of this BatchProcessor.
	 * 
	 * @return the name
	 */
	public Message getName();

	/**
	 * Flag indicating if this BatchProcessor should be used in the product.
	 * 
	 * @return <code>true</code> if it should
	 */
	public boolean isEnabled();

	/**
	 * Get the BusinessObjectDefinition this BatchProcessor handles.
	 * 
	 * @return the BusinessObjectDefinition
	 */
	public BusinessObjectDefinition getBusinessObjectDefinition();

	/**
	 * Get the Form object to be used by the Upload Definition UI.
	 * 
	 * @return the Form object
	 */
	public BatchUploadDefinitionForm createUploadDefinitionForm();

	/**
	 * Get the Form object to be used by the Upload UI.
	 * 
	 * @return the Form object
	 */
	public BatchUploadForm createUploadForm();

	/**
	 * Get the list of choices to display in the "missing action" dropdowns for
	 * the specified BusinessObjectDefinition.
	 * 
	 * @param bod
	 *            the BusinessObjectDefinition
	 * @return the list of BatchMissingActions to display in a dropdown
	 */
	public BatchMissingAction[] getMissingActionChoices(BusinessObjectDefinition<? extends Persistent> bod);

	/**
	 * Get the list of choices to display in the "matched action" dropdowns for
	 * the specified BusinessObjectDefinition.
	 * 
	 * @param bod
	 *            the BusinessObjectDefinition
	 * @return the list of BatchMatchedActions to display in a dropdown
	 */
	public BatchMatchedAction[] getMatchedActionChoices(BusinessObjectDefinition<? extends Persistent> bod);

	/**
	 * Upload the file in the BatchUpload to the system.
	 * 
	 * @param batchUpload
	 *            the BatchUpload object
	 * @throws UploadException
	 *             if there is a problem
	 */
	public void upload(BatchUpload batchUpload) throws UploadException;

	/**
	 * Create a DownloadData from the specified model object and data.
	 * 
	 * @param batchDefn
	 *            the BatchUploadDefinition
	 * @param dataTable
	 *            the data
	 * @return the DownloadData object
	 * @throws DownloadException
	 *             if there is a problem
	 */
	public DownloadData download(BatchUploadDefinition batchDefn,
			BaseTable dataTable) throws DownloadException;

	/**
	 * Get the default columns required for this BatchProcessor. This is used by
	 * the "Upload Definition" UI to populate a new definition with the standard
	 * columns. Administrators can add to or remove from this list, if
	 * applicable.
	 * 
	 * @return the list of default column objects
	 */
	public List<BatchUploadColumnDefinition> getDefaultColumns();

	/**
	 * Get the default list of BatchProcessingDirectives for this
	 * BatchProcessor. This is used by the "Upload Definition" UI to populate a
	 * new definition with the standard directives. Administrators can change
	 * these, if applicable.
	 * 
	 * @return the list of BatchProcessingDirective objects
	 */
	public List<BatchProcessingDirective> getDefaultDirectives();

	/**
	 * Context-sensitive entry point for an implementation of this interface in
	 * order to perform validation of the Excel file or contents.
	 * <p>
	 * This gets called when the user attempts to save (or continue to the next
	 * wizard step in) the BatchUploadDefinitionForm when defining the columns.
	 * 
	 * @param batchDefn
	 *            the BatchUploadDefinition
	 * @param values
	 *            the map of values currently associated to the form (these may
	 *            not be saved yet)
	 * @param previousValues
	 *            the map of values as saved in the form (possibly previous to
	 *            what's in <code>values</code>)
	 * @param excelFile
	 *            the Excel File
	 * @throws ValidationException
	 *             if there is a problem with the Excel file
	 */
	public void validateExcelColumns(BatchUploadDefinition batchDefn,
			Map<String, Object> values,
			Map<String, Object> previousValues,
			File excelFile) throws ValidationException;

	/**
	 * Get the AttributeSelectionMode for this BatchProcessor.
	 * <p>
	 * How this is used:
	 * 
	 * When setting up the BatchUploadDefinition (BatchUploadDefinitionForm),
	 * the user can select a list of fields to include. In this list there is a
	 * check box for each field. If the AttributeSelectionMode is set to
	 * AUTOMATIC, the check box is ignored and set all to true before creating
	 * the columns, as this implies the BatchProcessor decides which fields are
	 * used or not.
	 * 
	 * If the AttributeSelectionMode is set to MANUAL, the user makes the
	 * selection of fields (attributes) in the BatchUploadDefinitionForm.
	 * 
	 * @return the AttributeSelectionMode constant
	 */
	public AttributeSelectionMode getAttributeSelectionMode();
}

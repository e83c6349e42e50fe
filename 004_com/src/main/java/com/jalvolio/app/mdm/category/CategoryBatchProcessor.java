package com.jalvolio.app.mdm.category;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.UploadException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.NoSuchObjectException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Batch upload of categories by code, name, description and parent code into the data source of
 * the upload's definition: a row updates that data source's category of its code, and its parent is
 * that data source's category of the parent code. Each row goes through the category form, which
 * keeps their translations and hands master categories to the data source processor.
 */
public class CategoryBatchProcessor extends GenericInsertUpdateBatchProcessor
{
	/** The definition's data source; none for the web service, whose key names the data source. */
	private DataSource _dataSource;

	public Message getName()
	{
		return MessageVSM.CATEGORY_BATCH_PROCESSOR;
	}

	public BusinessObjectDefinition getBusinessObjectDefinition()
	{
		return Category.DEFINITION;
	}

	@Override
	public void upload(BatchUpload batchUpload) throws UploadException
	{
		// Set before super.upload so the row handling sees this upload's data source. Each upload
		// sets it again, so no value carries over from an earlier upload.
		_dataSource = (DataSource)batchUpload.getUploadDefinition().getDataSource();
		super.upload(batchUpload);
	}

	@Override
	protected void getValuesByAttributeName() throws RMException
	{
		super.getValuesByAttributeName();
		// Without a data source the values stay exactly as read.
		if (_dataSource == null)
			return;
		// Codes repeat across data sources: the row's category and its parent are the definition's.
		HashMap<String, Object> updateValues = getUpdateValuesByAttributeName();
		// In the lookup values the data source limits matching to its own category of the code. In
		// the update values it puts new categories into that data source.
		getLookupValuesByAttributeName().put(Category.DATA_SOURCE.getName(), _dataSource);
		updateValues.put(Category.DATA_SOURCE.getName(), _dataSource);
		String parentCode = Category.parent().code().getFullName();
		if (updateValues.containsKey(parentCode))
		{
			String code = (String)getObjectValue(parentCode, updateValues);
			// The parent code is a path through PARENT, not a field that can be set. It is swapped
			// for the parent category itself, e.g. parent code "A10" becomes this data source's
			// category A10.
			updateValues.remove(parentCode);
			try
			{
				updateValues.put(Category.PARENT.getName(), Category.findByDataSourceAndCode(_dataSource, code));
			}
			catch (NoSuchObjectException e)
			{
				// A parent code with no category in the data source fails the row with a message
				// naming the code.
				throw new RMException(Message.NO_RELATED_OBJECTS_FOUND.args(Category.DEFINITION.getName(),
						Category.CODE.getFormLabel() + " = " + code));
			}
		}
	}

	public BatchUploadDefinitionForm createUploadDefinitionForm()
	{
		return new com.jalvolio.app.mdm.batch.BatchUploadDefinitionForm();
	}

	public List<BatchUploadColumnDefinition> getDefaultColumns()
	{
		List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
		// The code is the lookup column, so rows match existing categories by code.
		addColumn(columns, MessageVSM.CATEGORY_CODE.getTranslatedText(), Category.CODE, "lookup");
		addColumn(columns, MessageVSM.CATEGORY_NAME.getTranslatedText(), Category.NAME);
		addColumn(columns, MessageVSM.CATEGORY_DESCRIPTION.getTranslatedText(), Category.DESCRIPTION);
		addColumn(columns, MessageVSM.CATEGORY_PARENT_CODE.getTranslatedText(), Category.parent().code());
		return columns;
	}
}

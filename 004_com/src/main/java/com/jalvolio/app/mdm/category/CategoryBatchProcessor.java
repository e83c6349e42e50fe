package com.jalvolio.app.mdm.category;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.GenericInsertUpdateBatchProcessor;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.mdm.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch upload of categories by code, name, description and parent code. Each row goes through the
 * category form, which looks existing categories up by code and data source, keeps their
 * translations and hands master categories to the data source processor.
 */
public class CategoryBatchProcessor extends GenericInsertUpdateBatchProcessor
{
	public Message getName()
	{
		return MessageVSM.CATEGORY_BATCH_PROCESSOR;
	}

	public BusinessObjectDefinition getBusinessObjectDefinition()
	{
		return Category.DEFINITION;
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

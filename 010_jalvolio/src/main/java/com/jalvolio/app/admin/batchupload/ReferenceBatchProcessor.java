/*
 * Supplies the batch-upload settings for Reference rows: the display name, the Reference business
 * object definition, a dedicated definition form, and a default column layout in which category
 * and subcategory are lookup columns. During an upload, each row object goes through the inherited
 * validation and then a check that its category already has at least one Reference entry. As a
 * result, an upload can add entries only to categories that already exist.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.ObjectBasedBatchProcessor;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.or.Persistent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Batch upload processor to add entries to the on screen lookup maintenance table for the {@link Reference} class.
 * 
 */
public class ReferenceBatchProcessor extends ObjectBasedBatchProcessor
{
   @Override
   public Message getName()
   {
      return MessageAdministration.REFERENCE_BATCH_PROCESSOR;
   }

   @Override
   public BusinessObjectDefinition getBusinessObjectDefinition()
   {
      return Reference.DEFINITION;
   }

   @Override
   public BatchUploadDefinitionForm createUploadDefinitionForm()
   {
      return new ReferenceBatchUploadDefinitionForm();
   }

   @Override
   public List<BatchUploadColumnDefinition> getDefaultColumns()
   {
      // Columns are added in this order: category, code value (mapped to SUBCATEGORY), display
      // value (TEXT), additional text and misc field. Only the first two carry the "lookup" usage,
      // which is the rule ReferenceBatchUploadDefinitionForm enforces on saved definitions.
      List<BatchUploadColumnDefinition> columns = new ArrayList<>();
      addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_CATEGORY.getTranslatedText(),Reference.CATEGORY, "lookup");
      addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_CODE_VALUE.getTranslatedText(),Reference.SUBCATEGORY, "lookup");
      addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_DISP_VALUE.getTranslatedText(),Reference.TEXT);
      addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_ADD_TEXT.getTranslatedText(),Reference.ADDITIONAL_TEXT);
      addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_MISC.getTranslatedText(),Reference.MISC_FIELD);
      return columns;
   }

   @Override
   protected void validateObject(Persistent object) throws ValidationException
   {
      // The inherited validation runs first, so a row with a generic error fails before the
      // category lookup is done.
      super.validateObject(object);
      checkReferenceCategoryExists(object);
   }

   /**
    * Confirm that the category found on this row matches an existing category found in the system.
    * @param object
    * @throws ValidationException
    */
   private void checkReferenceCategoryExists(Persistent object) throws ValidationException
   {
      Reference reference = (Reference) object;
      String category = reference.getCategory();
      // An empty map means no Reference exists under that category. For example, a row with
      // category "X" and no entries under "X" raises the lookup exception with "X" as its
      // argument.
      Map<String,Reference> referenceList = Reference.getReferenceMap(category);
      if (referenceList.size() == 0)
      {
         throw new ValidationException(MessageAdministration.REFERENCE_BATCH_PROCESSOR_CATEGORY_LOOKUP_EXCEPTION.args(category));
      }
   }
}

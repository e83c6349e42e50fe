/*
 * Adds a Reference-specific rule to batch upload definition validation after the inherited checks.
 * Any column mapped to the category or subcategory attribute must have the usage "lookup", or
 * validation throws. The error message names either the attribute's translated form label or the
 * column's own label, depending on whether the definition is positional.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Reference;

/**
 * A batch upload definition form for {@link Reference} that requires the category and subcategory columns to be used as lookups.
 * 
 */
public class ReferenceBatchUploadDefinitionForm extends BatchUploadDefinitionForm
{
   /** {@inheritDoc} */
   @Override
   protected void validateObject() throws ValidationException
   {
      super.validateObject();
      
      // The form's object is cast to BatchUploadDefinition, so this form is meant to be bound only
      // to such objects.
      BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();
      
      // Columns are scanned in order, and the first one that breaks the rule throws. Only one
      // error is reported even when both category and subcategory are wrong. Columns mapped to any
      // other attribute always pass.
      for (BatchUploadColumnDefinition batchUploadColumnDefinition : batchUploadDefinition.getColumnDefinitions())
      {
         if (batchUploadColumnDefinition.getAttributeName().equals(Reference.CATEGORY.getName()) && !batchUploadColumnDefinition.getColumnUsage().equals("lookup"))
         {
            String messageArgument = null;
            // Positional definitions name the attribute's translated form label in the message;
            // header-based definitions name the column's own label.
            if (batchUploadDefinition.isPositional())
            {
               messageArgument = Reference.CATEGORY.getFormLabel().getTranslatedText();
            }
            else
            {
               messageArgument = batchUploadColumnDefinition.getColumnLabel();
            }
            throw new ValidationException(MessageAdministration.REFERENCE_BATCH_PROCESSOR_LOOKUP_VALIDATION.args(messageArgument));
         }
         else if (batchUploadColumnDefinition.getAttributeName().equals(Reference.SUBCATEGORY.getName()) && !batchUploadColumnDefinition.getColumnUsage().equals("lookup"))
         {
            String messageArgument = null;
            if (batchUploadDefinition.isPositional())
            {
               messageArgument = Reference.SUBCATEGORY.getFormLabel().getTranslatedText();
            }
            else
            {
               messageArgument = batchUploadColumnDefinition.getColumnLabel();
            }
            throw new ValidationException(MessageAdministration.REFERENCE_BATCH_PROCESSOR_LOOKUP_VALIDATION.args(messageArgument));
         }
      }
   }
}

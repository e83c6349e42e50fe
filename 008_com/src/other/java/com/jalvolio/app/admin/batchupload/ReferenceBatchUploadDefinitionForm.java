/*
 * Adds a rule to the batch upload definition form. Once the base checks pass, any column mapped to
 * a reference's category or subcategory attribute must have the usage "lookup"; otherwise
 * validation fails with a message naming that column.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Reference;

import java.util.Iterator;

public class ReferenceBatchUploadDefinitionForm extends BatchUploadDefinitionForm {

    /**
     * Category and subcategory columns must be used as lookups.
     */
    @Override
    protected void validateObject() throws ValidationException {
        // Base validation runs first, so its errors are reported before this rule is checked.
        super.validateObject();
        BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition) getObject();
        Iterator iterator = batchUploadDefinition.getColumnDefinitions().iterator();
        while (iterator.hasNext()) {
            BatchUploadColumnDefinition batchUploadColumnDefinition =
                    (BatchUploadColumnDefinition) iterator.next();
            // Columns are checked in order, and the first one that breaks the rule stops
            // validation.
            if (batchUploadColumnDefinition.getAttributeName().equals(Reference.CATEGORY.getName()) && !batchUploadColumnDefinition.getColumnUsage().equals("lookup")){
                String messageArgument = null;
                // Positional definitions name the column by the attribute's form label; other
                // definitions use the column's own label. Subcategory columns are named the same
                // way.
                if (batchUploadDefinition.isPositional())
                    messageArgument = (Reference.CATEGORY.getFormLabel()).getTranslatedText();
                else
                    messageArgument = batchUploadColumnDefinition.getColumnLabel();
                throw new ValidationException(MessageAdministration.REFERENCE_BATCH_PROCESSOR_LOOKUP_VALIDATION.args(messageArgument));
            }
            if(batchUploadColumnDefinition.getAttributeName().equals(Reference.SUBCATEGORY.getName()) && !batchUploadColumnDefinition.getColumnUsage().equals("lookup")){
                String messageArgument = null;
                if (batchUploadDefinition.isPositional())
                    messageArgument = (Reference.SUBCATEGORY.getFormLabel()).getTranslatedText();
                else
                    messageArgument = batchUploadColumnDefinition.getColumnLabel();
                throw new ValidationException(MessageAdministration.REFERENCE_BATCH_PROCESSOR_LOOKUP_VALIDATION.args(messageArgument));
            }

        }

    }
}

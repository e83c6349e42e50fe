/*
 * Configures batch upload for Reference records: the processor's name, its business object
 * definition, its upload definition form and five default columns. Validation adds two checks on
 * top of the base checks: the category must already have reference entries, and the subcategory
 * must fit its database column size.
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

public class ReferenceBatchProcessor extends ObjectBasedBatchProcessor {

    public Message getName() {
        return MessageAdministration.REFERENCE_BATCH_PROCESSOR;
    }

    public BusinessObjectDefinition getBusinessObjectDefinition() {
        return Reference.DEFINITION;
    }

    public BatchUploadDefinitionForm createUploadDefinitionForm() {
        return new ReferenceBatchUploadDefinitionForm();
    }

    /**
     * Columns in order are category, code value, display text, additional text and misc. Code
     * value maps to the subcategory, and only the first two columns are marked as lookups.
     */
    public List<BatchUploadColumnDefinition> getDefaultColumns() {
        List<BatchUploadColumnDefinition> columns = new ArrayList<BatchUploadColumnDefinition>();
        
        addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_CATEGORY.getTranslatedText(), Reference.CATEGORY, "lookup");
        addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_CODE_VALUE.getTranslatedText(), Reference.SUBCATEGORY, "lookup");
        addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_DISP_VALUE.getTranslatedText(), Reference.TEXT);
        addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_ADD_TEXT.getTranslatedText(), Reference.ADDITIONAL_TEXT);
        addColumn(columns, MessageAdministration.REFERENCE_BATCH_PROCESSOR_MISC.getTranslatedText(), Reference.MISC_FIELD);

        return columns;
    }

    /**
     * Runs the base validation, then the category check, then the size check; the first failure
     * stops the rest.
     */
    protected void validateObject(Persistent object) throws ValidationException {
        super.validateObject(object);
        checkReferenceCategoryExists(object);
        checkSubCategorySize(object);
    }

    /**
     * A category counts as existing when its reference map has at least one entry. An empty map
     * raises a validation error that names the category.
     */
    private void checkReferenceCategoryExists(Persistent object) throws ValidationException {
        Reference reference = (Reference) object;
        String category = reference.getCategory();
        Map<String, Reference> referenceList = Reference.getReferenceMap(category);
        if (referenceList.size() == 0) {
            throw new ValidationException(MessageAdministration.REFERENCE_BATCH_PROCESSOR_CATEGORY_LOOKUP_EXCEPTION.args(category));
        }
    }

    /**
     * The byte-size check against the database column is delegated to the Reference definition.
     */
    private void checkSubCategorySize(Persistent object) throws ValidationException {
        Reference reference = (Reference) object;
        String subCategory = reference.getSubcategory();
        Reference.DEFINITION.validateAttributeByteValueAgainstDBSize(Reference.SUBCATEGORY, subCategory);
    }
}

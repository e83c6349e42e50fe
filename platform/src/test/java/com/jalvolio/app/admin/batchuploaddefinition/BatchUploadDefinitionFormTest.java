/*
 * Checks that Reference is offered for batch upload, that a description typed on a new
 * definition's form reaches the definition on applyChanges, and that the additional-parameter list
 * keeps an empty first entry.
 */
package com.jalvolio.app.admin.batchuploaddefinition;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchupload.action.BatchUploadAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.Arrays;

/**
 * A batch upload definition for references is filled in on its form (Admin › Batch Upload
 * Definitions › Create).
 */
public class BatchUploadDefinitionFormTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testReferenceDefinitionIsFilledIn() throws Exception {
        // Reference must be among the objects batch upload offers.
        assertTrue(BatchUploadAction.getBatchUploadableObjects().contains(Reference.DEFINITION));

        BatchUploadDefinition definition = BatchUploadDefinition.DEFINITION.newInstance();
        BaseForm form = BatchUploadDefinition.DEFINITION.createForm(definition);
        form.setMode(FormMode.EDIT);
        form.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue("References");
        form.getControl(BatchUploadDefinition.DESCRIPTION).setValue("Reference values from a CSV file");
        // applyChanges copies the control values into the definition, where getDescription reads
        // them.
        form.applyChanges();
        assertEquals("Reference values from a CSV file", definition.getDescription());
    }

    public void testAnEmptyFirstParameterKeepsItsPlace() throws Exception {
        BatchUploadDefinition definition = BatchUploadDefinition.DEFINITION.newInstance();
        // The empty first entry must come back as the first element, so MM/dd/yyyy stays second
        // and is not read as the first parameter.
        definition.setAdditionalParametersList(Arrays.asList("", "MM/dd/yyyy"));
        assertEquals(Arrays.asList("", "MM/dd/yyyy"), definition.getAdditionalParametersList());
    }
}

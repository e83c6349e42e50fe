/*
 * Drives the Generic Insert definition form the way a user would. It opens the form through
 * BatchUploadSteps.open and sets Reference as the object class. It then adds one row with the
 * column table's own insert action, fills that row's label and attribute cells, and applies the
 * form's changes. Finally it checks the in-memory definition for exactly one column with those
 * values.
 */
package com.jalvolio.app.mdm.batch;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.batch.generic.GenericInsertBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;

/**
 * Batch Upload Definitions › Create......, Generic Insert: the definition's columns are given in
 * the Batch Upload Column Definitions table of its form, through the table's own Add.
 */
public class BatchUploadColumnTableTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testGenericInsertDefinitionIsGivenAColumnThroughTheTable() throws Exception {
        BatchUploadDefinitionForm form = BatchUploadSteps.open(new GenericInsertBatchProcessor(), "Generic insert columns");
        form.getControl(BatchUploadDefinition.OBJECT_CLASS_NAME).setValue(Reference.class.getName());
        // The cast assumes the group under this message is a TableControlGroup; any other group
        // type fails here with a ClassCastException.
        BaseTable columns = ((TableControlGroup) form.getGroup(Message.BATCH_UPLOAD_COLUMN_DEFINITIONS)).getTable();

        // Add, as shown in the table's bar, puts a row in the table to fill in
        DataAction add = columns.getInsertDataAction();
        assertTrue("Add is offered", add.isVisible());
        // The action is called directly with a null event in place of a button click. Row 0 below
        // is the row this call adds.
        add.actionPerformed((nextapp.echo2.app.event.ActionEvent) null);
        ((FormControl) columns.getControl(0, BatchUploadColumnDefinition.COLUMN_LABEL)).setValue("Code");
        ((FormControl) columns.getControl(0, BatchUploadColumnDefinition.ATTRIBUTE_NAME)).setValue(Reference.SUBCATEGORY.getFullName());

        // Nothing is saved. The checks below read the definition object the form holds after
        // applyChanges, not a row fetched from the database.
        form.applyChanges();
        BatchUploadDefinition definition = (BatchUploadDefinition) form.getObject();
        assertEquals(1, definition.getColumnDefinitionCount());
        BatchUploadColumnDefinition column = definition.getColumnDefinitions().iterator().next();
        assertEquals("Code", column.getColumnLabel());
        assertEquals(Reference.SUBCATEGORY.getFullName(), column.getAttributeName());
        // No position was entered in the table, yet the single added row is expected to come back
        // at position 1.
        assertEquals(Integer.valueOf(1), column.getColumnPosition());
    }
}

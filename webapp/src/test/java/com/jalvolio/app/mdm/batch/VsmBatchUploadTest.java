package com.jalvolio.app.mdm.batch;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.gateway.org.OrganizationBatchProcessor;
import com.jalvolio.app.mdm.address.batch.AddressBatchProcessor;
import com.jalvolio.app.mdm.category.CategoryBatchProcessor;
import com.jalvolio.app.mdm.group.GroupBatchProcessor;
import com.jalvolio.app.mdm.phonenumber.batch.PhoneNumberBatchProcessor;
import com.jalvolio.app.mdm.region.RegionBatchProcessor;
import com.jalvolio.app.mdm.supplier.batch.SupplierBatchProcessor;
import com.jalvolio.batch.generic.AbstractBatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.lang.reflect.Method;
import java.util.Collections;

/**
 * Batch upload definitions in VSM (Administration › Batch Upload Definitions, New): for the
 * supplier, address, phone number, organization, region, group and category processors the
 * processor's own definition form opens (with the data source select of the gateway's form), takes
 * the processor's default columns and is saved with them. Suppliers are uploaded from a file (Batch
 * Uploads › Create, Start Now): the good row makes a supplier, the bad row is reported.
 */
public class VsmBatchUploadTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testDefinitionsOfEachProcessor() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis() % 1000000);
        Method processorControl = BatchUploadDefinitionForm.class.getDeclaredMethod("getBatchDefinitionProcessorControl");
        processorControl.setAccessible(true);
        Method processorChanged = BatchUploadDefinitionForm.class.getDeclaredMethod("doProcessorChanged");
        processorChanged.setAccessible(true);
        for (AbstractBatchProcessor processor : new AbstractBatchProcessor[] {new SupplierBatchProcessor(),
                new AddressBatchProcessor(), new PhoneNumberBatchProcessor(), new OrganizationBatchProcessor(),
                new RegionBatchProcessor(), new GroupBatchProcessor(), new CategoryBatchProcessor()}) {
            String name = processor.getClass().getSimpleName() + " " + stamp;
            BatchUploadDefinition definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
            BatchUploadDefinitionForm form = processor.createUploadDefinitionForm();
            form.setObject(definition);
            form.setMode(FormMode.EDIT);
            form.getControl(BatchUploadDefinition.DEFINITION_NAME).setValue(name);
            ((FormControl) processorControl.invoke(form)).setValue(processor.getClass().getName());
            processorChanged.invoke(form);
            // the data source the rows go to, asked for objects that have one
            FormControl dataSource = form.getControl(com.jalvolio.model.mdm.BatchUploadDefinition.DATA_SOURCE);
            if (dataSource != null && dataSource.isVisible()) {
                dataSource.setValue(DataSource.getMaster());
            }
            SaveAction save = new SaveAction(form.getBusinessObjectDefinition());
            save.setForm(form);
            save.doSave();
            PersistenceService.closeInstance();

            definition = BatchUploadDefinition.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(name)).execute().get(0);
            assertEquals(name, processor.getDefaultColumns().size(), definition.getColumnDefinitionCount());
            assertEquals(processor.getClass().getName(), definition.getDefinitionType());
        }
    }

    public void testSuppliersAreUploadedAndABadRowIsReported() throws Exception {
        String name = "S" + System.currentTimeMillis();
        BatchUploadDefinition definition = BatchUploadSteps.define(new SupplierBatchProcessor(), name + " suppliers", DataSource.getMaster());
        // the company name first, the number of employees twelfth; the bad row's is no number
        String rest = ",,,,,,,,,,";
        String tail = String.join("", Collections.nCopies(definition.getColumnDefinitionCount() - 12, ",")) + "\n";
        BatchUpload upload = BatchUploadSteps.uploadAndStart(definition, "suppliers.csv", BatchUploadSteps.header(definition)
            + name + "-up" + rest + ",12" + tail
            + name + "-bad" + rest + ",many" + tail);

        assertEquals(Integer.valueOf(1), upload.getInsertsCount());
        assertEquals(Integer.valueOf(1), upload.getInsertErrorsCount());
        assertEquals(1, Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(name + "-up")).execute().size());
        assertTrue(Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(name + "-bad")).execute().isEmpty());
    }
}

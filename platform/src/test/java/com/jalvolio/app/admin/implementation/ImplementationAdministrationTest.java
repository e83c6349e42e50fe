/*
 * Drives Administration › Implementations through the UI test harness: it inserts a row, fills the
 * form that opens with a name, an interface and a class name, and confirms with OK. It then reads
 * the stored Implementation back by that name to check that the interface and class name were
 * saved.
 */
package com.jalvolio.app.admin.implementation;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.Implementation;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.SelectControl;

/**
 * Implementations as the administrator creates them under Administration › Implementations: the
 * form offers the interfaces that can be implemented, and OK saves the new implementation.
 */
public class ImplementationAdministrationTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testImplementationIsCreatedForAnInterface() throws Exception {
        // The current time in milliseconds makes the name differ from run to run, so the query at
        // the end finds this run's record when it takes the first match with get(0).
        String name = "sample processor " + System.currentTimeMillis();
        selectModule(new Message("Administration"));
        selectSubModule(new Message("Implementations"));
        getTable().doInsert();

        BaseForm form = getFirstTopForm();
        SelectControl interfaces = (SelectControl) form.getControl(Implementation.INTERFACE_IMPLEMENTED);
        // Checked before an option is chosen, so an empty interface list is reported by its own
        // message.
        assertTrue("No interface is offered", interfaces.getOptionCount() > 0);
        form.getControl(Implementation.NAME).setValue(name);
        interfaces.setValue(BatchProcessor.class.getName());
        form.getControl(Implementation.CLASS_NAME).setValue("com.example.T22Processor");
        click(Message.OK);

        Implementation implementation = Implementation.select().where(Implementation.NAME.isEqualTo(name)).execute().get(0);
        assertEquals(BatchProcessor.class.getName(), implementation.getInterfaceImplemented());
        assertEquals("com.example.T22Processor", implementation.getClassName());
    }
}

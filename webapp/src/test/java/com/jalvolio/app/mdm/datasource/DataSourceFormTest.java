package com.jalvolio.app.mdm.datasource;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;

/**
 * The data source form (Administration › Data Sources, New): the business objects ticked in a form
 * are the ones its data source is saved with, whatever other data source forms are open.
 */
public class DataSourceFormTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * The two forms are both open before either is saved, so the second form's ticked object has a
     * chance to end up in the first form's data source; the test expects it not to.
     */
    public void testTwoOpenFormsSaveTheirOwnObjects() throws Exception {
        // The time stamp makes the names unique across runs, so findByName finds only this run's
        // data source.
        String name = "DSF" + System.currentTimeMillis();
        DataSourceForm suppliers = open(name + "s", Supplier.DEFINITION.getClassName());
        DataSourceForm categories = open(name + "c", Category.DEFINITION.getClassName());
        suppliers.saveChanges();
        categories.saveChanges();
        // Closing the instance makes the lookup below read the saved data source anew, not the
        // objects the forms held.
        PersistenceService.closeInstance();

        DataSource saved = DataSource.findByName(name + "s");
        assertNotNull(saved.getObject(Supplier.DEFINITION.getClassName()));
        assertNull(saved.getObject(Category.DEFINITION.getClassName()));
    }

    /** A new data source's form with the given business object ticked. */
    private static DataSourceForm open(String name, String businessObject) {
        DataSourceForm form = (DataSourceForm) DataSource.DEFINITION.createForm(DataSource.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(DataSource.NAME).setValue(name);
        form.getControl(DataSource.DISPLAY_NAME).setValue(name);
        for (ControlGroup group : form.getControlGroups()) {
            for (FormControl control : group.getControls()) {
                // The control is matched by its simple class name. If that class is renamed,
                // nothing is ticked and the test fails at assertNotNull.
                if (control.getClass().getSimpleName().equals("DataSourceObjectSelectControl")) {
                    control.setValue(businessObject);
                }
            }
        }
        return form;
    }
}

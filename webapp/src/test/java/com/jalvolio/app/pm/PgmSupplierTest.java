package com.jalvolio.app.pm;

import static com.jalvolio.app.pm.PgmFixtures.*;

import com.jalvolio.app.pm.supplier.AddSuppliersToTaskAction;
import com.jalvolio.app.pm.supplier.RelatedSupplierTab;
import com.jalvolio.app.pm.supplier.RemoveSuppliersFromTaskAction;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskSupplier;
import com.jalvolio.or.ObjectQuery;

import java.util.Collections;

/**
 * Suppliers on a task's Suppliers tab: a master supplier picked in Add is linked to the task and
 * listed on the tab, Remove unlinks it and the task's history tells the removal.
 */
public class PgmSupplierTest extends AbstractPgmTest {

    public void testSupplierIsAddedToATaskAndRemoved() throws Exception {
        String name = "U" + System.currentTimeMillis();
        Supplier supplier = Supplier.DEFINITION.newInstance();
        supplier.setCompanyName(name + " Ltd");
        // The data source named Master; get(0) fails if none exists.
        supplier.setDataSource(new ObjectQuery<DataSource>(DataSource.DEFINITION).where(DataSource.NAME.isEqualTo("Master")).execute().get(0));
        supplier.commit();
        Project project = project(program(name), name + "-prj");
        Task task = task(project, milestone(project, name + "-ms"), name + "-task", user("admin"));

        // the picked supplier, as the Add dialog hands it on
        AddSuppliersToTaskAction add = new AddSuppliersToTaskAction();
        add.setTask(task);
        add.setSuppliers(Collections.singletonList(supplier));
        // Allowed once a task and one supplier are set.
        assertTrue(add.isAllowed());
        add.performAction();
        // One link row for the task.
        assertEquals(1, links(task));
        // the task's Suppliers tab lists it
        assertEquals(supplier, new RelatedSupplierTab(open(task)).getQuery(task).execute().get(0));

        RemoveSuppliersFromTaskAction remove = new RemoveSuppliersFromTaskAction();
        remove.setTask(task);
        remove.setSuppliers(Collections.singletonList(supplier));
        remove.performAction();
        // Remove deletes the link row.
        assertEquals(0, links(task));
        // the task's history tells the supplier removed: it is the old value, none the new one
        assertEquals(1, FieldTracking.select().where(FieldTracking.TABLE.isEqualTo(Task.DEFINITION.getTableMapping().toUpperCase())
            .and(FieldTracking.KEY.isEqualTo(task.getId().toString())).and(FieldTracking.OLD_VALUE.isEqualTo(supplier.toString()))
            .and(FieldTracking.NEW_VALUE.isNull())).execute().size());
    }

    private static int links(Task task) {
        // Counts the task's link rows, whatever the supplier.
        return TaskSupplier.select().where(TaskSupplier.TASK.isEqualTo(task)).execute().size();
    }
}

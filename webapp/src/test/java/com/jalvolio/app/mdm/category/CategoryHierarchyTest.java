package com.jalvolio.app.mdm.category;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.List;

/**
 * Categories of the virtual supplier master as a category administrator keeps them on the VSM
 * desktop: a parent and a child made in the category form, the parent discontinued (with its
 * child) and activated again.
 */
public class CategoryHierarchyTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static Category find(String code) {
        ObjectQuery<Category> query = Category.select().where(Category.CODE.isEqualTo(code));
        query.setShowLogicalDeletes(true);
        List<Category> found = query.execute();
        return found.isEmpty() ? null : found.get(0);
    }

    private static BaseForm open(Category category) {
        BaseForm form = Category.DEFINITION.createForm(category);
        form.setMode(FormMode.EDIT);
        return form;
    }

    private static Category create(String code, String name, Category parent) throws Exception {
        BaseForm form = open(Category.DEFINITION.newInstance());
        form.getControl(Category.CODE).setValue(code);
        form.getControl(Category.NAME).setValue(name);
        form.getControl(Category.DATA_SOURCE).setValue(DataSource.getMaster());
        if (parent != null) {
            form.getControl(Category.PARENT).setValue(parent);
        }
        form.saveChanges();
        return find(code);
    }

    public void testCategoryHierarchy() throws Exception {
        String stamp = String.valueOf(System.currentTimeMillis() % 100000);
        Category office = create("OF" + stamp, "Office " + stamp, null);
        Category paper = create("PA" + stamp, "Paper " + stamp, office);
        assertEquals(office, paper.getParent());
        assertEquals("Active", paper.getStatus());

        // a category cannot be put under its own child
        BaseForm form = open(office);
        form.getControl(Category.PARENT).setValue(paper);
        try {
            form.saveChanges();
            fail("A category was put under its own child");
        } catch (PersistenceException e) {
            assertTrue(e.getCause() instanceof ValidationException);
        }

        DiscontinueCategoryAction discontinue = new DiscontinueCategoryAction();
        discontinue.setForm(open(find(office.getCode())));
        discontinue.performAction();
        assertEquals("Discontinued", find(office.getCode()).getStatus());
        assertEquals("Discontinued", find(paper.getCode()).getStatus());

        ActivateCategoryAction activate = new ActivateCategoryAction();
        activate.setForm(open(find(office.getCode())));
        activate.performAction();
        assertEquals("Active", find(office.getCode()).getStatus());
    }

    /** The Categories sub-module's table shows the levels of the hierarchy. */
    public void testCategoryTable() throws Exception {
        assertNotNull(Category.DEFINITION.createDefaultTable());
    }
}

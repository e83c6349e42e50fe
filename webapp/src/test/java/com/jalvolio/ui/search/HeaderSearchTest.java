package com.jalvolio.ui.search;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobContext;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.search.IndexBuilderJob;
import com.jalvolio.search.SearchManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.misc.Hyperlink;

import nextapp.echo2.app.Component;

/**
 * The header's search (ApplicationTabbedPane → SearchDialog's SearchPane) finds a supplier by its
 * name once the Index Builder job, as the job form schedules it, has indexed the suppliers.
 */
public class HeaderSearchTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testHeaderSearchFindsASupplierByName() throws Exception {
        // The timestamp makes this run's supplier the one the search must find.
        String name = "Quillfeather Ink " + System.currentTimeMillis();
        BaseForm form = Supplier.DEFINITION.createForm(Supplier.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        // The values go in through the form's controls, in edit mode, before the form saves them.
        form.getControl(Supplier.COMPANY_NAME).setValue(name);
        form.getControl(Supplier.DATA_SOURCE).setValue(DataSource.getMaster());
        form.saveChanges();

        Job job = SearchManager.scheduleRepeatingIndexBuilderJob("supplier", "index");
        // the optional Delete parameter, left empty in the job form
        job.addParameter("Delete", null);
        // The job runs at once instead of on its schedule, so the index holds the supplier before
        // the search.
        new IndexBuilderJob().execute(new JobContext(job));

        // The pane searches for the name as it is built; its hits are hyperlinks.
        assertTrue(links(new SearchPane(name)).contains(name));
    }

    /** The texts of the hits the pane lists */
    private static String links(Component component) {
        StringBuilder texts = new StringBuilder();
        for (Component child : component.getComponents()) {
            // Hyperlinks can sit at any depth below the pane, hence the recursion; a hyperlink's
            // own children are not searched.
            texts.append(child instanceof Hyperlink ? ((Hyperlink) child).getText() + "\n" : links(child));
        }
        return texts.toString();
    }
}

/*
 * Drives Save Query... without a browser on the countries sub-module and the personalization
 * store. selectCountries finds the sub-module by walking the modules, and saveQuery fires the
 * action and answers the prompt it opens. The tests then read the saved query's ref, its tree node
 * and the table's current query and row count. Every saved query is named NAME, and doTearDown
 * deletes that name from the Country, Job and JobDefinition tables after each test, so a rerun
 * does not meet a query an earlier test left behind.
 */
package com.jalvolio.ui.action;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.country.CountrySubModule;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.job.Job;
import com.jalvolio.job.JobDefinition;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.Country;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.personalization.PersonalizationService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.tree.AbstractTreeNode;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The administrator runs the countries, saves that query under a name (Save Query...), finds it
 * in the sub-module's tree and runs it again from there.
 */
public class SaveQueryActionTest extends AbstractTest {

    /**
     * Serves both as the saved query's display name and as the end of its ref, which is the
     * table's ref, a dot, then this text.
     */
    private static final String NAME = "Countries saved by test";

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // These are the three tables the tests save on. Each query is given the ref a save
        // produces (table ref, dot, NAME) before it is deleted.
        for (ObjectQuery<?> query : new ObjectQuery<?>[] {new ObjectQuery<Country>(Country.DEFINITION),
                new ObjectQuery<Job>(Job.DEFINITION), new ObjectQuery<JobDefinition>(JobDefinition.DEFINITION)}) {
            query.setRef(query.getFrom().getRef() + "." + NAME);
            PersonalizationService.getInstance().delete(query);
        }
    }

    /** The name is free on Jobs although Job Definitions (a ref that holds "Job") have a query of that name. */
    public void testSameNameOnAnotherTable() throws RMException {
        ObjectQuery<JobDefinition> definitions = new ObjectQuery<JobDefinition>(JobDefinition.DEFINITION);
        definitions.setName(new Message(NAME));
        PersonalizationService.getInstance().save(definitions);

        ObjectQuery<Job> jobs = new ObjectQuery<Job>(Job.DEFINITION);
        jobs.setName(new Message(NAME));
        PersonalizationService.getInstance().save(jobs);
        // The expected ref is the plain Job ref plus the name, with no change to the name. This
        // shows that the JobDefinition query of the same name, saved just before, did not count as
        // taken.
        assertEquals(Job.DEFINITION.getRef() + "." + NAME, jobs.getRef());
    }

    public void testSavedQueryIsListedAndRuns() {
        TableSubModule countries = selectCountries();
        BaseTable table = countries.getTable();
        // Runs the first query the table offers. Its row count is the figure the saved query must
        // match.
        table.search(table.getQueries().iterator().next());
        int rows = table.getRowCount();
        assertTrue(rows > 0);

        saveQuery(table);

        // saving selects the new query in the tree, which runs it
        AbstractTreeNode saved = countries.getSubModuleRoot().getChildStartingWith(new Message(NAME));
        assertTrue(saved.isSelected());
        assertEquals(NAME, countries.getTable().getCurrentQuery().getName().toString());
        assertEquals(rows, countries.getTable().getRowCount());

        // Selecting another node and then the saved one again checks that reselecting runs the
        // saved query again, with the same name and row count.
        countries.getSubModuleRoot().getChildStartingWith(MessageCommon.RECENTLY_VIEWED).setSelected();
        saved.setSelected();
        assertEquals(NAME, countries.getTable().getCurrentQuery().getName().toString());
        assertEquals(rows, countries.getTable().getRowCount());
    }

    /**
     * With countries assigned to the administrator's group, the saved query's folder still shows
     * only the countries its own condition selects.
     */
    public void testSavedQueryKeepsItsConditionWithAssignedObjects() throws RMException {
        PersistenceService ps = PersistenceService.getInstance();
        for (String code : new String[] {"US", "DE"}) {
            AdfGroupObject assignment = AdfGroupObject.DEFINITION.newInstance();
            // Assigns US and DE to the first group the security manager returns. The flags are
            // refreshed after the commit, and again after the cleanup, so the table sees the
            // assignments as they stand in the database.
            assignment.setGroup(Application.getInstance().getSecurityManager().getGroups().get(0).getAdfGroup());
            assignment.setObjectClassName(Country.DEFINITION.getClassName());
            assignment.setObjectId(code);
            ps.saveOrUpdate(assignment);
        }
        ps.commit();
        Country.DEFINITION.refreshExplicitlyAssignedObjectsFlags(false);
        try {
            TableSubModule countries = selectCountries();
            BaseTable table = countries.getTable();
            // The condition picks US alone. With two countries assigned, a row count of 1 shows
            // that the saved query kept its own condition.
            table.search(new ObjectQuery<Country>(Country.DEFINITION).where(Country.COUNTRY_CODE.isEqualTo("US")));
            saveQuery(table);

            assertEquals(NAME, countries.getTable().getCurrentQuery().getName().toString());
            assertEquals(1, countries.getTable().getRowCount());
        } finally {
            // Deletes every assignment whose class is Country, not only the two made above.
            for (AdfGroupObject assignment : AdfGroupObject.select().where(
                    AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(Country.DEFINITION.getClassName())).execute()) {
                ps.delete(assignment);
            }
            ps.commit();
            Country.DEFINITION.refreshExplicitlyAssignedObjectsFlags(false);
        }
    }

    /** Save Query... on the table, its prompt answered with NAME and OK. */
    private static void saveQuery(BaseTable table) {
        // The action opens a prompt, which is taken to be the most recently opened window. So
        // nothing else may open a window between these two lines.
        new SaveQueryAction(table).actionPerformed((ActionEvent) null);
        PromptDialog prompt = (PromptDialog) Application.getInstance().getMostRecentlyOpenedWindow();
        prompt.setText(new Message(NAME));
        prompt.doOK();
    }

    private static TableSubModule selectCountries() {
        ApplicationWithModules app = ApplicationWithModules.getInstanceWithModules();
        TableSubModule countries = null;
        // Checks every sub-module of every module. If more than one CountrySubModule exists, the
        // last one wins, and its module is selected before the sub-module. If none exists,
        // countries stays null and is passed to selectSubModule as null.
        for (Module module : app.getModules()) {
            if (module instanceof ModuleWithSubModules) {
                for (SubModule subModule : ((ModuleWithSubModules) module).getSubModules()) {
                    if (subModule instanceof CountrySubModule) {
                        app.selectModule(module);
                        countries = (TableSubModule) subModule;
                    }
                }
            }
        }
        app.selectSubModule(countries);
        return countries;
    }
}

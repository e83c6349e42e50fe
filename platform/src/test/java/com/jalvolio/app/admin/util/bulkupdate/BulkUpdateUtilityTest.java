/*
 * Drives the bulk update pane through its private controls, read by name with the field helper, so
 * renaming a field in BulkUpdateUtilityPane breaks these tests. The first test checks that Preview
 * refuses an empty set of values. It then previews, confirms and runs one scheduler pass, and
 * polls the job table until no bulk update job is left running. Finally it checks that both seeded
 * rows changed. The second test calls BulkUpdateUtil.update directly on one row. Each test keys
 * its rows by a subcategory built from the clock, so rows left by earlier runs never match its
 * queries.
 */
package com.jalvolio.app.admin.util.bulkupdate;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.app.job.BulkUpdateJob;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.Job;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.thread.JobSchedulerScheduledService;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.expression.AttributeValueEditor;
import com.jalvolio.ui.misc.expression.ExpressionEditor;
import com.jalvolio.util.BulkUpdateUtil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The administrator fills in Utilities › Bulk Update (References whose subcategory is a given
 * value, additional text set to a new value), previews the matches and runs the bulk update now:
 * the job server runs the job and both References carry the new value. Without a value to set,
 * Preview refuses with the code's message.
 */
public class BulkUpdateUtilityTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        // Dialogs left open by a failed assertion would otherwise become the top dialog that the
        // next test reads.
        closeAllWindows();
    }

    public void testPreviewThenRunUpdatesTheRows() throws Exception {
        // Keeps the last eight digits of the clock: a reading ending in 0012345 gives "bu12345".
        String sub = "bu" + (System.currentTimeMillis() % 100000000L);
        // Two rows, so that the final size check of 2 shows the update reached more than one
        // match.
        for (int i = 0; i < 2; i++) {
            Reference reference = Reference.DEFINITION.newInstance();
            reference.setValue(Reference.CATEGORY, "bulk_update_test");
            reference.setValue(Reference.SUBCATEGORY, sub);
            reference.setValue(Reference.TEXT, sub + i);
            reference.commit();
        }
        BulkUpdateUtilityPane pane = new BulkUpdateUtilityPane(null, null, null);
        ((SelectControl) field(pane, "_businessObject")).setValue(Reference.DEFINITION);
        // Runs the selection handler by hand after the select gets its value, before the
        // expression editors are filled.
        pane.doBusinessObjectSelected();
        ((ExpressionEditor) field(pane, "_expressionEditor")).setExpression(Reference.SUBCATEGORY.isEqualTo(sub), true);
        AttributeValueEditor values = (AttributeValueEditor) field(pane, "_attributeValues");

        // nothing to set
        values.setExpression(null, true);
        // A null event runs the pane's Preview action; with no values to set, the top dialog must
        // show exactly this localized message.
        pane.actionPerformed(null);
        assertEquals(Message.YOU_MUST_SPECIFY_WHAT_ATTRIBUTE_VALUES_YOU_WANT_TO_UPDATE.toString(), getTopDialogMessage());
        // Closes the error dialog so that the next getTopDialog returns the preview and not the
        // error.
        closeAllWindows();

        // The value to set is written as an equality expression: ADDITIONAL_TEXT equal to "updated
        // " plus the subcategory.
        values.setExpression(new Expression(Reference.ADDITIONAL_TEXT, Operator.EQUAL_TO, "updated " + sub), true);
        pane.actionPerformed(null);
        BaseDialog preview = getTopDialog();
        ((BaseButton) field(pane, "_bulkUpdateButton")).doAction();
        MessageDialog proceed = (MessageDialog) getTopDialog();
        // The confirmation must be a new dialog on top of the preview, not the preview itself.
        assertNotSame(preview, proceed);
        // Confirming queues the job, and the dialog that follows must mention the completion
        // email.
        proceed.doOK();
        assertTrue(getTopDialogMessage().contains(Message.EMAIL_NOTIFICATION_WILL_BE_SENT_AFTER_THE_BULK_UPDATE_HAS_COMPLETED.toString()));
        // Starts the following reads from a fresh persistence instance.
        PersistenceService.closeInstance();

        // the job server picks the job up
        Constructor<JobSchedulerScheduledService> newScheduler = JobSchedulerScheduledService.class.getDeclaredConstructor();
        newScheduler.setAccessible(true);
        Method execute = JobSchedulerScheduledService.class.getDeclaredMethod("execute");
        execute.setAccessible(true);
        // The scheduler's constructor and execute are not public, so both are opened by
        // reflection; one pass starts the queued job.
        execute.invoke(newScheduler.newInstance());
        // Polls at most 120 times, 500 ms apart (about a minute), while any BulkUpdateJob has no
        // end time and is not failed. If that limit runs out, the loop falls through to the
        // assertions.
        for (int i = 0; i < 120 && !Job.select().where(Job.END_TIME.isNull().and(Job.STATUS.isNotEqualTo(Integer.valueOf(Job.FAILED)))
                .and(Job.CLASS_NAME.isEqualTo(BulkUpdateJob.class.getName()))).execute().isEmpty(); i++) {
            Thread.sleep(500);
            // A fresh instance each round, so the next query reads the job's current state.
            PersistenceService.closeInstance();
        }
        List<Reference> updated = Reference.select().where(Reference.SUBCATEGORY.isEqualTo(sub)).execute();
        assertEquals(2, updated.size());
        for (Reference reference : updated) {
            assertEquals("updated " + sub, reference.getValue(Reference.ADDITIONAL_TEXT));
        }
    }

    /**
     * Passes a map from attribute to new value; after the instance is closed the re-read row must
     * carry the value, which shows the change was stored.
     */
    public void testBulkUpdateUtilCommitsEachBatch() throws Exception {
        String sub = "bb" + (System.currentTimeMillis() % 100000000L);
        Reference reference = Reference.DEFINITION.newInstance();
        reference.setValue(Reference.CATEGORY, "bulk_update_test");
        reference.setValue(Reference.SUBCATEGORY, sub);
        reference.setValue(Reference.TEXT, sub);
        reference.commit();
        Map<Attribute, Object> values = new HashMap<Attribute, Object>();
        values.put(Reference.ADDITIONAL_TEXT, "updated " + sub);
        BulkUpdateUtil.update(Reference.DEFINITION, Reference.SUBCATEGORY.isEqualTo(sub), values);
        PersistenceService.closeInstance();
        assertEquals("updated " + sub, Reference.select().where(Reference.SUBCATEGORY.isEqualTo(sub)).execute().get(0).getValue(Reference.ADDITIONAL_TEXT));
    }

    /**
     * Reads a private field of the pane by its declared name; a misspelt name throws
     * NoSuchFieldException.
     */
    private static Object field(BulkUpdateUtilityPane pane, String name) throws Exception {
        Field field = BulkUpdateUtilityPane.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(pane);
    }
}

/*
 * Drives the report UI through actions and dialogs without a browser. Each test builds a
 * CustomTabularReportDefinition on Country and opens an ExecuteReportForm in test mode. It then
 * fires actions with a null event and reads the results through AbstractUIBasedTest's getTopDialog
 * and click helpers. The folder and dashboard test is one ordered scenario: the folder made in the
 * save dialog is reused for the duplicate-name check and for picking the dashlet. A timestamp
 * keeps that test's folder and dashboard names apart from those of earlier runs. doTearDown closes
 * all windows, so a dialog left open by a failed assertion does not become the next test's top
 * dialog.
 */
package com.jalvolio.ui.dashboard;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.model.Country;
import com.jalvolio.report.CustomTabularReportDefinition;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.action.CreateDashboardAction;
import com.jalvolio.ui.action.SaveReportAction;
import com.jalvolio.ui.action.SaveReportAsAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.misc.FolderBrowseDialog;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.ReportMode;

import java.util.Arrays;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

/**
 * A Clarity user runs a new report on countries, saves it (Save...) in a new folder under My
 * Reports, creates a dashboard and adds the report to it (Add Content...). A folder name with a dot
 * and a second report of the same name in that folder are refused with the code's messages.
 */
public class ReportFolderDashboardTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
        closeAllWindows();
    }

    /** Save on a report's run stamps the report with the time of that save. */
    public void testSaveSetsTheModificationDate() {
        // Taken before the save, and the check below uses >=, so a modification date equal to
        // start still passes.
        long start = System.currentTimeMillis();
        CustomTabularReportDefinition report = new CustomTabularReportDefinition(Country.DEFINITION);
        report.setName(new Message("Countries saved"));
        report.setFolder(Application.getInstance().getMyReportsFolder());
        ExecuteReportForm form = new ExecuteReportForm(report, ReportMode.TEST, report.getDefaultStyle(), report.getDefaultSize());
        // The action is fired directly with a null event rather than through a button on the form.
        new SaveReportAction(form).actionPerformed((ActionEvent) null);
        // The stored date is the failure message, so a failing run shows what the save wrote.
        assertTrue(String.valueOf(report.getModificationDate()), report.getModificationDate().getTime() >= start);
    }

    /** A custom default size picked with no width is refused with a message. */
    public void testCustomSizeWithoutANumberIsRefused() {
        // Built with null for both arguments, outside any form, so only the control's own widgets
        // are exercised.
        FormControl size = ReportDefinition.DEFAULT_SIZE.createControl(null, null);
        size.setValue(Size.WIDE);
        size.setMode(FormMode.EDIT);
        ((BaseSelectField) ((Row) size.getControl()).getComponent(0)).setSelectedItem(Message.CUSTOM);
        try {
            size.validateValue();
            // Reached only if validation accepts the custom size with no number in it.
            fail();
        } catch (ValidationException e) {
            assertEquals(Message.NOT_A_VALID_NUMBER, e.getReason());
        }
    }

    public void testReportSavedInFolderIsPutOnDashboard() {
        // One timestamp for the whole run, so the lookups below match only the folder and
        // dashboard this run created.
        String stamp = String.valueOf(System.currentTimeMillis());
        CustomTabularReportDefinition report = new CustomTabularReportDefinition(Country.DEFINITION);
        report.setColumns(Arrays.asList(Country.COUNTRY_CODE, Country.NAME));
        // the report's run (Test Report); its dialog offers Save... to Clarity users
        ExecuteReportForm form = new ExecuteReportForm(report, ReportMode.TEST, report.getDefaultStyle(), report.getDefaultSize());
        // Constructing the form alone runs the report once; no explicit execute is called before
        // the save below.
        assertTrue(form.isExecutedOnce());

        // Save... › New Folder
        new SaveReportAsAction(form, Message.SAVE, Message.SAVE).actionPerformed((ActionEvent) null);
        // Kept in a variable because prompts and messages open over it, and getTopDialog then
        // returns those instead.
        FolderBrowseDialog save = (FolderBrowseDialog) getTopDialog();
        click(MessageReport.NEW_FOLDER);
        ((PromptDialog) getTopDialog()).setText(new Message("Bad.name"));
        click(Message.OK);
        assertEquals(MessageReport.FOLDER_NAMES_MAY_NOT_CONTAIN.toString(), String.valueOf(getTopDialogMessage()));
        click(Message.OK);
        click(MessageReport.NEW_FOLDER);
        ((PromptDialog) getTopDialog()).setText(new Message("Countries " + stamp));
        click(Message.OK);
        // The accepted new folder becomes the save dialog's selection, and its toString is the
        // name typed in the prompt.
        Folder folder = save.getSelectedFolder();
        assertEquals("Countries " + stamp, folder.toString());
        // The report's name is set on the dialog itself; the OK that follows saves into the
        // selected folder.
        save.setName("Country list");
        click(Message.OK);

        ReportDefinition saved = null;
        // Scans the personal group's report instances and keeps the one whose folder equals the
        // new folder. That folder was created in this run, so the match is the report just saved.
        for (Object o : PersonalGroup.getInstance().createInstances(null, null, "report")) {
            ReportDefinition each = (ReportDefinition) o;
            if (folder.equals(each.getFolder())) {
                saved = each;
            }
        }
        assertNotNull("the report is not in its folder", saved);
        assertEquals("Country list", saved.getName().getUnTranslatedText());

        // the same name again in the same folder
        new SaveReportAsAction(form, Message.SAVE, Message.SAVE).actionPerformed((ActionEvent) null);
        ((FolderBrowseDialog) getTopDialog()).setSelectedFolder(folder);
        ((FolderBrowseDialog) getTopDialog()).setName("Country list");
        // Saving again under the same name into the same folder opens a MessageDialog instead of a
        // second save. Its text is ANOTHER_REPORT_NAMED_NAME_ALREADY_EXISTS with the name filled
        // in.
        click(Message.OK);
        assertTrue(getTopDialog() instanceof MessageDialog);
        assertEquals(Message.ANOTHER_REPORT_NAMED_NAME_ALREADY_EXISTS.args("Country list").toString(), getTopDialogMessage());
        // Clears the refusal message and the save dialog, so the dashboard prompt below is the top
        // dialog.
        closeAllWindows();

        // Dashboards › Create a New Dashboard...
        new CreateDashboardAction().actionPerformed((ActionEvent) null);
        ((PromptDialog) getTopDialog()).setText(new Message("Board " + stamp));
        click(Message.OK);
        DashboardDefinition board = null;
        // Every instance is cast to DashboardDefinition, so this query with "Dashboard." must
        // return only dashboards. Matching the stamped name picks the one this run created.
        for (Object o : PersonalGroup.getInstance().createInstances(null, "Dashboard.", "report")) {
            if (("Board " + stamp).equals(((DashboardDefinition) o).getName().getUnTranslatedText())) {
                board = (DashboardDefinition) o;
            }
        }
        assertNotNull("the dashboard is not listed", board);

        // Add Content... › the report › Add
        Dashboard dashboard = new Dashboard(board);
        // The dialog opens rooted at My Reports. Selecting the new folder and then its first child
        // picks the saved report, the only entry put in that folder.
        AddDashletDialog add = new AddDashletDialog(dashboard, Application.getInstance().getMyReportsFolder());
        add.setVisible(true);
        add.setSelectedFolder(folder);
        add.getSelectedNode().getChildren().iterator().next().setSelected();
        add.doOK();
        // One dashlet, together with a first report of the saved name in the definition, shows the
        // report reached both the dashboard and its definition.
        assertEquals(1, dashboard.getDashletCount());
        assertEquals("Country list", dashboard.getDashboardDefinition().getReports().get(0).getName().getUnTranslatedText());
    }
}

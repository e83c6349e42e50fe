/*
 * Saves a copy of the current report under a new name and folder, or, in move mode, files the same
 * report into another folder. Running it opens a folder browser, and that dialog's close listener
 * calls the two-argument doSaveAs. That method rejects duplicate names and may open a second
 * dialog to pick groups to share with. Both paths end in the three-argument doSaveAs, which builds
 * the report to store, saves it, grants access and loads the result into the form. The move flag
 * is set once in the constructor and read at every step.
 */
package com.jalvolio.ui.action;

import com.jalvolio.app.report.ShareReportAction;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.ConfigurableObject;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SecurityProfile;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.FolderBrowseDialog;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.report.ExecuteReportForm;
import com.jalvolio.ui.report.SharedReportSecurityForm;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.tree.DefaultFolderNodeFactory;
import com.jalvolio.ui.tree.FolderNodeFactory;
import com.jalvolio.util.ResourcePath;

import java.util.Collection;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class SaveReportAsAction extends SaveReportAction {

    /**
     * Fixed at construction; chooses between copying the report and moving the existing one.
     */
    private boolean _moveMode;

    /**
     * Creates a new <code>SaveReportAsAction</code>.
     * 
     * @param form the <code>ExecuteReportForm</code> to notify when changes are made
     * @param label the <code>Message</code> for the action label
     * @param description the <code>Message</code> for the action description
     */
    public SaveReportAsAction(ExecuteReportForm form, Message label, Message description) {
        this(form, label, description, false);
    }
    
    /**
     * Creates a new <code>SaveReportAsAction</code>.
     * 
     * @param form the <code>ExecuteReportForm</code> to notify when changes are made
     * @param label the <code>Message</code> for the action label
     * @param description the <code>Message</code> for the action description
     * @param moveMode a flag indicating whether or not to use move mode
     */
    protected SaveReportAsAction(BaseForm form, Message label, Message description, boolean moveMode) {
        super(form, label, description);
        _moveMode = moveMode;
        // A move only makes sense for a report the current user owns that is not a base report, so
        // the action is hidden otherwise.
        if (_moveMode) {
            setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "move"));
            if (getReport().isBase() || !getReport().isOwnedByCurrentUser()) {
                setVisible(false);
            }
        }
    }
    
    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        
        //-- Select Folder
        
        Folder myReports = Application.getInstance().getMyReportsFolder();
        // The shared reports folder is offered as a target only when sharing is allowed; otherwise
        // the browser shows just My Reports.
        boolean canShareReports = new ShareReportAction().isAllowed();
        FolderNodeFactory factory = null;
        if (canShareReports) {
            factory = new DefaultFolderNodeFactory(SharedReportsFolder.getInstance(), myReports);
        } else {
            factory = new DefaultFolderNodeFactory(myReports);
        }
        FolderBrowseDialog.SelectionMode selectionMode = FolderBrowseDialog.SelectionMode.SAVE;
        Message title = Message.SAVE_REPORT;
        // Save mode lets the user type a new name, while a move keeps the name and only needs a
        // folder selected.
        if (_moveMode) {
            selectionMode = FolderBrowseDialog.SelectionMode.SELECT;
            title = MessageReport.MOVE_REPORT;
        }
        FolderBrowseDialog dialog = new FolderBrowseDialog(title, selectionMode, factory);
        final ReportDefinition report = getReport();
        // A new report with no name starts the dialog at the translated "untitled" text.
        if (report.getName() != null) {
            dialog.setName(report.getName().getTranslatedText());
        } else {
            dialog.setName(MessageReport.UNTITLED.getTranslatedText());
        }
        // An unfiled report opens the browser at My Reports.
        if (report.getFolder() != null) {
            dialog.setSelectedFolder(report.getFolder());
        } else {
            dialog.setSelectedFolder(Application.getInstance().getMyReportsFolder());
        }
        dialog.addListener(new DialogListener() {
            public void dialogClosed(BaseDialog d) {
                // A canceled dialog or no selected folder ends the action with nothing saved.
                if (!d.isCanceled()) {
                    final Folder folder = ((FolderBrowseDialog)d).getSelectedFolder();
                    if (folder != null) {
                        String name = null;
                        if (_moveMode) {
                            // A move keeps the report's stored (untranslated) name, so the name
                            // field of the dialog is ignored.
                            name = getReport().getName().getUnTranslatedText();
                        } else {
                            name = ((FolderBrowseDialog)d).getName();
                        }
                        doSaveAs(folder, name);
                    }
                }
            }            
        });
        dialog.setVisible(true);
    }
    
    /**
     * Checks that the target folder has no report with the same name, then either asks which
     * groups to share with or saves directly. Only My Reports and the shared reports folder are
     * accepted; any other folder type throws.
     */
    private void doSaveAs(Folder folder, String name) {
        
        //-- Validate name
        
        Collection reportsToCheck = null;
        if (folder instanceof MyReportsFolder) {
            reportsToCheck = Application.getInstance().getSecurityManager().createInstances(null, null, "report");
        } else if (folder instanceof SharedReportsFolder) {
            reportsToCheck = ReportManager.getInstance().getReports(folder);
        } else {
            throw new RMRuntimeException();
        }
        // Only reports filed in the target folder count, and names match ignoring case, so "Sales"
        // clashes with "sales" there but not in another folder.
        for (Object o : reportsToCheck) {
            ReportDefinition aReport = (ReportDefinition)o;
            if (aReport.getFolder() != null && aReport.getFolder().equals(folder)) { 
                if (aReport.getName().getUnTranslatedText().equalsIgnoreCase(name)) {
                    // The folder browser is reopened first so the user can pick another name once
                    // the error is closed, and the return skips saving.
                    actionPerformed(null); // bring dialog back
                    new MessageDialog(
                            Message.ERROR, 
                            Message.ANOTHER_REPORT_NAMED_NAME_ALREADY_EXISTS.args(name), 
                            Buttons.OK
                    ).setVisible(true);
                    return;
                }
            }
        }
        
        //-- If no editable groups, just save off
        
        if (folder instanceof SharedReportsFolder && getEditableGroupCount() > 0) {
            SharedReportSecurityForm form = new SharedReportSecurityForm(false);
            FormDialog dialog = new FormDialog(form, Buttons.OK_CANCEL, true);
            dialog.setTitle(MessageReport.SELECT_ROLES_GROUPS_TO_SHARE_REPORT_WITH);
            dialog.setModal(true);
            dialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog d) {
                    if (!d.isCanceled()) {
                        SharedReportSecurityForm f = (SharedReportSecurityForm)((FormDialog)d).getForm();
                        List<Group> selectedGroups = f.getSelectedGroups();
                        // The selected list may be empty; it is then passed as-is and
                        // grantToGroups loops over nothing.
                        doSaveAs(folder, name, selectedGroups);
                    }
                }
            });
            dialog.setVisible(true);
        } else {
            doSaveAs(folder, name, null);
        }
        
    }
    
    /**
     * Counts the groups returned by the group manager whose allowGroupAuthorization is true; zero
     * means the share dialog is skipped.
     */
    private static int getEditableGroupCount() {
        int numEditableGroups = 0;
        for (Group group : GroupManager.getInstance().getAllowedGroups(true, true, true, true, false)) {
            if (group.allowGroupAuthorization()) {
                numEditableGroups++;
            }
        }
        return numEditableGroups;
    }
    
    /**
     * Builds the report to store, saves it, allows it in the user's personal group, then grants
     * the given groups when the list is not null.
     */
    private void doSaveAs(Folder folder, String name, List<Group> grantToGroups) {
        ReportDefinition report = getReport();
        ReportDefinition newReport = null;
        // A move edits and saves the very same object, so only its folder changes and its history
        // and ref stay.
        if (_moveMode) {
            newReport = report;
            newReport.setFolder(folder);            
        } else {
            // A copy starts fresh: not a base report, caching off, no cache job, created and
            // modified now by the current user, counters zeroed, and named after the dialog input.
            newReport = (ReportDefinition)((ReportDefinition)report).clone();
            newReport.setBase(false);
            newReport.setCachingEnabled(false);
            newReport.setCacheJobId(null);
            newReport.setCreatedBy(Application.getInstance().getApplicationUser());
            newReport.setCreationDate(new Date());
            newReport.setCumulativeExecutionTime(0);
            newReport.setDefaultStyle(getCurrentStyle(report));
            newReport.setExecutionCount(0);
            newReport.setFolder(folder);
            newReport.setModificationDate(new Date());
            newReport.setName(new Message(name));
            newReport.setShortName(new Message(name));
            // A report with no source gets the current time in milliseconds as its ref; one copied
            // from a source extends that source's ref, so a source ref "sales" and a next id of 7
            // give "sales.7".
            if (newReport.getFrom() == null) { // clone
                newReport.setRef("" + System.currentTimeMillis());
            } else { // copy
                newReport.setRef(newReport.getFrom().getRef() + "." + ConfigurableObject.getNextRefId());
            }
        }
        
        //-- Save report
        
        try {
            saveReport(newReport);
            PersonalGroup personalGroup = PersonalGroup.getInstance();
            // The new report is made visible to the current user through the personal group before
            // any sharing.
            personalGroup.setValue(newReport, ReportDefinition.ALLOWED, Boolean.valueOf(true));
            personalGroup.commit();
            if (grantToGroups != null) {
                grantToGroups(newReport, grantToGroups);
            }
        } catch (PersistenceException e) {
            // On a failure the error is shown and the form keeps its previous report.
            new ErrorDialog(e).setVisible(true);
            return;
        }
        
        //-- Load
        
        if (newReport != report) {
            setReport(newReport);
        }
    }
    
    /**
     * All values are set before any group commits, then profiles that refer to these groups are
     * refreshed so the grant takes effect.
     */
    private static void grantToGroups(ReportDefinition report, List<Group> groups) {
        for (Group group : groups) {
            group.setValue(report, ReportDefinition.ALLOWED, Boolean.valueOf(true));
        }
        for (Group group : groups) {
            group.commit(false);
        }
        SecurityProfile.refreshProfilesReferencing(groups);
    }

    /**
     * @see com.jalvolio.ui.action.SaveReportAction#showSavedMessage()
     */
    protected void showSavedMessage() {
        // A move shows its own confirmation; a copy uses the parent's saved message.
        if (_moveMode) {
            new MessageDialog(
                    MessageReport.REPORT_MOVED, 
                    MessageReport.REPORT_WAS_MOVED_SUCCESSFULLY, 
                    Buttons.OK
            ).setVisible(true);
        } else {
            super.showSavedMessage();
        }
    }
        
}

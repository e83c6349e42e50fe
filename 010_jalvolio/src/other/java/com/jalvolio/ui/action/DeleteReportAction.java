/*
 * Offers a delete command for a report or dashboard definition, hidden when the definition is a
 * base one or is not owned by the current user. Triggering it opens an OK/Cancel confirmation, and
 * only a non-cancelled close runs doDelete. doDelete picks the personal or system group to delete
 * through, deletes, notifies the selected ClarityModule if there is one, and then closes the
 * dialog given at construction, if any.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class DeleteReportAction extends AbstractAction {
    // Variables
    private BaseDialog _dialog;
    private ReportDefinition _report;

    /**
     * Create an instance of the action.
     *
     * @param report Report Definition
     */
    public DeleteReportAction(ReportDefinition report) {
        // Passing a null dialog makes doDelete skip its final closing step.
        this(report, null);
    }

    /**
     * Create an instance of the action that closes the
     * specified dialog.
     *
     * @param report Report Definition
     * @param dialog Dialog
     */
    public DeleteReportAction(ReportDefinition report, BaseDialog dialog) {
        super(Message.DELETE, MessageReport.DELETE_REPORT,
              BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"));

        _report = report;
        _dialog = dialog;

        // Visibility is decided only here, from the state of the definition when the action is
        // built.
        if (_report.isBase() || !_report.isOwnedByCurrentUser()) {
            setVisible(false);
        }
    }

    /**
     * @see com.jalvolio.ui.action.AbstractAction#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        // Pick dialog title and question for a dashboard or a report
        Message title = null, msg = null;

        // Dashboards get their own title and question, and every other definition gets the report
        // wording.
        if (_report instanceof DashboardDefinition) {
            title = MessageReport.DELETE_DASHBOARD;
            msg = MessageReport.DELETE_DASHBOARD_QUESTION;
        } else {
            title = MessageReport.DELETE_REPORT;
            msg = MessageReport.DELETE_REPORT_QUESTION;
        }

        // Create dialog asking if they want to delete
        MessageDialog dialog = new MessageDialog(title, msg, Buttons.OK_CANCEL);

        // Add callback
        dialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog d) {
                    // Cancelling leaves the definition untouched and keeps the owning dialog open.
                    if (!d.isCanceled()) {
                        doDelete();
                    }
                }
            });

        // Show dialog
        dialog.setVisible(true);
    }

    private void doDelete() {
        Group group = null;

        // A definition counts as personal either by its own flag or by sitting in a
        // MyReportsFolder, so a non-personal report filed in that folder is still deleted through
        // the personal group.
        if (_report.isPersonal()
            || ((_report.getFolder() != null)
            && (_report.getFolder() instanceof MyReportsFolder))) {
            group = PersonalGroup.getInstance();
        } else {
            group = SystemGroup.getInstance();
        }

        _report.delete(group);

        // Notify the selected module if it is a report module
        Application app = Application.getInstance();

        // The module is notified only after the delete has run, so it sees the definition already
        // removed.
        if (app instanceof ApplicationWithModules) {
            ApplicationWithModules awm = (ApplicationWithModules) app;

            if ((awm.getSelectedModule() != null)
                && (awm.getSelectedModule() instanceof ClarityModule)) {
                ((ClarityModule) awm.getSelectedModule()).notifyReportDeleted(_report);
            }
        }

        // Close current
        if (_dialog != null) {
            _dialog.close();
        }
    }
}

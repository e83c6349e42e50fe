/*
 * Dialog that wraps an EditReportForm for one report and builds a custom button bar. Delete and
 * move appear only for the owner, and properties only when a report is given. Test, export and
 * close are always added. The listeners call private methods that use the stored report and this
 * dialog's form.
 */
package com.jalvolio.ui.module.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DeleteReportAction;
import com.jalvolio.ui.action.ExportExportableAction;
import com.jalvolio.ui.action.MoveReportAction;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.report.ReportPropertiesDialog;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Dialog for a report definition.
 */
public class EditReportDialog extends FormDialog {
    private ReportDefinition _report;
    private BaseButton _runReport;

    public EditReportDialog(ReportDefinition report) {
        // The form is built from the same report, and the dialog's buttons are all added below.
        super(new EditReportForm(report), Buttons.CUSTOM, true, true);

        _report = report;
        // Only the owner gets a delete button; the delete action also receives this dialog.
        if (report != null && report.isOwnedByCurrentUser()) {
            addButton(new ActionButton(new DeleteReportAction(report, this)));
        }
        if (report != null) {
            BaseButton properties = new BaseButton(Message.PROPERTIES.append("..."));
            // The icon name is the report's default style icon name plus "-edit".
            properties.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, report.getDefaultStyle().getIconName() + "-edit"));
            properties.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doProperties();
                }
            });
            addButton(properties);
        }
        if (report != null && report.isOwnedByCurrentUser()) {
            // The move action works on this dialog's form, not on the report directly.
            addButton(new ActionButton(new MoveReportAction((EditReportForm) getForm())));
        }
        _runReport = new BaseButton(Message.TEST_REPORT);
        _runReport.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "run"));
        _runReport.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doTestReport();
            }
        });
        // Buttons appear in the order they are added: delete, properties, move, test, export,
        // close.
        addButton(_runReport);
        addButton(new ActionButton(new ExportExportableAction(report)));
        BaseButton cancel = new BaseButton(Message.CLOSE);
        cancel.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        });
        addButton(cancel);
    }

    private void doProperties() {
        // This dialog is passed as the second argument of the properties dialog.
        new ReportPropertiesDialog(_report, this).setVisible(true);
    }

    private void doSave() {
    }

    private void doTestReport() {
        ((EditReportForm) getForm()).doTestReport();
    }
}

/*
 * Shows a report form in a dialog and builds a button bar chosen by report type, application, user
 * and saved state. The custom buttons call back into the dialog. Bulk update builds a filter from
 * the table selection or the form's filter, and refreshes once an update is confirmed. Edit closes
 * the dialog and opens the report editor. notifyReportSaved swaps in the saved definition, shows
 * both save buttons and recomputes the title, so later actions use the saved report.
 */
package com.jalvolio.ui.report;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.app.report.CreateReportAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.RelatedTabReportDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.ExportExportableAction;
import com.jalvolio.ui.action.SaveReportAction;
import com.jalvolio.ui.action.SaveReportAsAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.report.EditReportDialog;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class ExecuteReportDialog extends FormDialog {

    /**
     * The current report definition; notifyReportSaved replaces it.
     */
    private ReportDefinition _report;
    private BaseButton _edit;
    /**
     * Set only when the extra buttons are added.
     */
    private SaveReportAction _save;
    private SaveReportAsAction _saveAs;
    
    /**
     * @param report the report to execute.
     */
    public ExecuteReportDialog(ReportDefinition report, ReportMode mode, boolean saved) {
        this(report, mode, saved, null);
    }
    
    /**
     * @param report the report to execute
     * @param selectedParent the object passed on to the report form
     */
    public ExecuteReportDialog(ReportDefinition report, ReportMode mode, boolean saved, Persistent selectedParent) {
        // The form opens with the report's default style and size. getButtons returns CUSTOM, so
        // every button is added explicitly below.
        super(new ExecuteReportForm(report, mode, report.getDefaultStyle(), report.getDefaultSize(), selectedParent), getButtons(report), true, true);
        
        _report = report;
        
        // A related-tab report gets only the Close button.
        boolean addButtons = !(report instanceof RelatedTabReportDefinition);
        
        // The extra buttons are also dropped when the application is an IStoreApplication, when
        // IS_CLARITY_ENABLED is off, or when isClarityUser is false.
        if (Application.getInstance() instanceof IStoreApplication || !ApplicationProperties.IS_CLARITY_ENABLED || ! Application.getInstance().isClarityUser()) {
            addButtons = false;
        }
        
        // A form whose filter reports an error likewise gets only Close.
        if (((ExecuteReportForm) getForm()).hasFilterError()) {
            addButtons = false;
        }
        
        if (addButtons) {
            if (report.isBulkUpdateEnabled()) {
                BaseButton bulkUpdate = new BaseButton(Message.BULK_UPDATE.append("..."));
                bulkUpdate.setIconName("bulk-update");
                bulkUpdate.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        doBulkUpdate();
                    }
                });
                addButton(bulkUpdate);
            }
            
            if (saved) {
                BaseButton properties = new BaseButton(Message.PROPERTIES.append("..."));
                properties.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, report.getDefaultStyle().getIconName() + "-edit"));
                properties.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        doProperties();
                    }
                });
                addButton(properties);
            }

            // Edit appears outside TEST mode, and only when CreateReportAction is allowed.
            if (!(mode == ReportMode.TEST) && new CreateReportAction().isAllowed()) {
                _edit = new BaseButton(Message.EDIT);
                _edit.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, report.getDefaultStyle().getIconName() + "-edit"));
                _edit.addActionListener(new BaseActionListener() {
                    public void actionPerformed(ActionEvent e) {
                        doEdit();
                    }
                });
                addButton(_edit);
            }
            
            ExecuteReportForm form = (ExecuteReportForm) getForm();
            _save = new SaveReportAction(form);
            addButton(new ActionButton(_save));
            // Save stays visible only for a saved report owned by the current user. Other reports
            // offer only the save-as action.
            if (saved) {
                if (!report.isOwnedByCurrentUser()) {
                    _save.setVisible(false);
                }
            } else {
                _save.setVisible(false);
            }

            Message saveAsLabel = Message.SAVE_AS;
            // For an unsaved report the save-as action is labelled Save followed by an ellipsis,
            // since it performs the first save.
            if (!saved) {
                saveAsLabel = Message.SAVE.append("...");
            }
            _saveAs = new SaveReportAsAction(form, saveAsLabel, saveAsLabel);
            addButton(new ActionButton(_saveAs));

            addButton(new ActionButton(new ExportExportableAction(_report)));
        }
        
        // Close is always added, as the last button.
        BaseButton close = new BaseButton(Message.CLOSE);
        close.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        });
        addButton(close);

        setTitle(((ExecuteReportForm) getForm()).getTitle());
    }
    
    private static Buttons getButtons(ReportDefinition report) {
        return Buttons.CUSTOM;
    }

    private void doProperties() {
        new ReportPropertiesDialog(_report, this).setVisible(true);
    }

    private void doBulkUpdate() {
        try {
            // getWhere can throw before the dialog exists; its reason is then shown in a message
            // dialog.
            BulkUpdateDialog dialog = new BulkUpdateDialog(_report, getWhere());
            dialog.addListener(new DialogListener() {
                public void dialogClosed(BaseDialog dialog) {
                    if (!dialog.isCanceled()) {
                        // The report is refreshed after a confirmed update so the view shows the
                        // new values.
                        refresh();
                    }
                }
            });
            dialog.setVisible(true);
        } catch (ValidationException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
        }
    }

    
    /**
     * Requires a view from a previous run. For a table view, it collects the key values of the
     * selected rows inside each selection interval and rechecks every row with isSelected. For
     * example, selected intervals 2–4 and 7–7 give the keys of rows 2, 3, 4 and 7, and a key-in
     * filter over them. With no selected row, or a view that is not a table, it falls back to the
     * form's filter.
     */
    private Expression getWhere() throws ValidationException {
        Expression where = null;
        ExecuteReportForm form = (ExecuteReportForm) getForm();
        ReportView view = form.getView();
        if (view == null) {
            throw new ValidationException(new Message("Please run this report before attempting to bulk update."));
        }

        if (view instanceof BaseTable) {
            BaseTable table = (BaseTable) view;
            Attribute keyAttribute = _report.getFrom().getKeyAttribute();
            List selectedKeys = new ArrayList();
            for (TableRowInterval interval : table.getSelectionIntervals()) {
                for (int row = interval.getFirstRow(); row <= interval.getLastRow(); row++) {
                    if (table.isSelected(row)) {
                        selectedKeys.add(table.getObject(row).getValue(keyAttribute));
                    }
                }
            }
            if (!selectedKeys.isEmpty()) {
                where = keyAttribute.isContainedIn(selectedKeys);
            }
        }
        
        /*
         * If no records are explicitly selected, bulk update all.
         */
        if (where == null) {
            where = form.getWhere();
        }
        return where;
    }


    /**
     * This dialog closes before the editor opens.
     */
    private void doEdit() {
        close();
        new EditReportDialog(_report).setVisible(true);
    }


    /**
     * Called after a save: both save buttons are shown, save-as is relabelled Save As, and the
     * title is recomputed from the form.
     */
    void notifyReportSaved(ReportDefinition report) {
        _report = report;
        _save.setVisible(true);
        _saveAs.setVisible(true);
        _saveAs.setText(Message.SAVE_AS);
        setTitle(((ExecuteReportForm) getForm()).getTitle());
    }
    
    /**
     * Reruns the form, then updates the title from the refreshed form.
     */
    public void refresh() {
        ((ExecuteReportForm) getForm()).refresh();
        setTitle(((ExecuteReportForm) getForm()).getTitle());
    }

}

/*
 * Sets active process definitions, or workflow definitions when built with the workdef type, to
 * inactive after the user confirms in a dialog. On confirmation, the selected table rows or the
 * form's object are each marked inactive, saved and given a status field-tracking entry. A single
 * commit then covers the whole batch. Errors from individual objects and from the commit are
 * logged and gathered into one message shown at the end. Objects that saved without error get
 * their data action workflows triggered. Finally the table is refreshed, or the form is reset.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class DeactivateProcessAction extends DataAction {


    private static final Logger s_log = Logger.getLogger(DeactivateProcessAction.class.getName());


    /**
     * Either process or workflow. It chooses the dialog wording and which table titles hide the
     * action.
     */
    private String _typeName;


    public DeactivateProcessAction() {

        this("procdef");

    }


    /**
     * Any type other than workdef gets the process wording, while the base rule still matches the
     * exact type passed in.
     */
    protected DeactivateProcessAction(String type) {

        super(BusinessProcess.DEFINITION, Message.DEACTIVATE, Message.BLANK, BaseImage.getImage(ResourcePath.IMAGE_ICON, "deactivate"), true, true);
        setBaseRule(BusinessProcess.TYPE.isEqualTo(type).and(BusinessProcess.STATUS.isEqualTo("active")));

        _typeName = "process";
        String desc = MessageAdministration.PROCESS_LOWERCASE.getTranslatedText();

        if (type.equals("workdef")) {

            _typeName = "workflow";
            desc = MessageAdministration.WORKFLOW_LOWERCASE.getTranslatedText();

        }

        setDescription(Message.DEACTIVATE_THIS_OBJECTS.args(desc));

    }


    @Override
    public void resetState() {

        // Hides the action on a table whose untranslated title names the other kind. For example,
        // a title "Workflows" hides the process action. A title containing both words hides either
        // kind, and a title naming neither keeps the inherited state.
        if (getTable() != null) {

            String title = getTable().getTitle().getUnTranslatedText();

            if (title != null && title.toLowerCase().indexOf("process") != -1 && !_typeName.equalsIgnoreCase("process")) {

                setVisible(false);
                return;

            } else if (title != null && title.toLowerCase().indexOf("workflow") != -1 && !_typeName.equalsIgnoreCase("workflow")) {

                setVisible(false);
                return;

            }

        }

        super.resetState();

    }


    @Override
    public void actionPerformed(ActionEvent e) {

        Message msg = null;
        Message typeMessage = null;

        // Singular or plural wording follows the table's selection count. From a form, the
        // singular is always used.
        if (_typeName.equalsIgnoreCase("process")) {

            if (getTable() != null && getTable().getSelectionCount() > 1) {

                msg = Message.DEACTIVATE_THE_SELECTED_PROCESSES;

            } else {

                msg = Message.DEACTIVATE_THE_SELECTED_PROCESS;

            }

            typeMessage = MessageAdministration.PROCESS_LOWERCASE;

        } else {

            if (getTable() != null && getTable().getSelectionCount() > 1) {

                msg = Message.DEACTIVATE_THE_SELECTED_WORKFLOWS;

            } else {

                msg = Message.DEACTIVATE_THE_SELECTED_WORKFLOW;

            }

            typeMessage = MessageAdministration.WORKFLOW_LOWERCASE;

        }

        MessageDialog dialog = new MessageDialog(Message.DEACTIVATE_OBJECTS.args(typeMessage), msg, Buttons.OK_CANCEL);

        // Deactivation runs only when the dialog closes without cancelling, so nothing changes
        // before confirmation.
        dialog.addListener(new DialogListener() {


            public void dialogClosed(BaseDialog d) {

                if (d.isCanceled() == false) {

                    doDeactivate();

                }

            }


        });

        dialog.setVisible(true);

    }


    private void doDeactivate() {

        List<BusinessProcess> processes = new ArrayList<BusinessProcess>();

        if (getTable() != null) {

            // Scans from the lowest to the highest selected index and keeps only rows reported as
            // selected. For selections 2 and 5, rows 3 and 4 are skipped.
            int minSelectedRow = getTable().getMinSelectedIndex();
            int maxSelectedRow = getTable().getMaxSelectedIndex();

            for (int i = minSelectedRow; i <= maxSelectedRow; i++) {

                if (getTable().isSelected(i)) {

                    processes.add((BusinessProcess) getTable().getObject(i));

                }

            }

        } else if (getForm() != null) {

            processes.add((BusinessProcess) getForm().getObject());

        } else {

            throw new RMRuntimeException();

        }

        // An empty selection ends here without saving, committing or showing any message.
        if (processes.isEmpty()) {

            return;

        }

        String errors = null;
        List<BusinessProcess> successfulProcesses = new ArrayList<BusinessProcess>();

        // A failing object is reported but does not stop the rest. Only objects that got through
        // saving and tracking are recorded as successful.
        for (BusinessProcess process : processes) {

            try {

                // The status before the change is kept for the tracking entry.
                String oldStatus = process.getStatus();
                doDeactivate(process);
                PersistenceService.getInstance().saveOrUpdate(process);

                createFieldTracking(process, BusinessProcess.STATUS, oldStatus, "inactive", Message.DEACTIVATE_BUSINESS_PROCESS);

                successfulProcesses.add(process);

            } catch (RMException e) {

                s_log.error(e);

                if (errors == null) {

                    errors = "" + e.getMessage();

                } else {

                    errors += "\n" + e.getMessage();

                }

            }

        }

        // One commit covers all objects saved above. A commit failure is added to the same error
        // text, yet the workflows below still fire for the objects recorded as successful.
        try {

            PersistenceService.getInstance().commit();

        } catch (PersistenceException e) {

            s_log.error(e);

            if (errors == null) {

                errors = "" + e.getMessage();

            } else {

                errors += "\n" + e.getMessage();

            }

        }

        // finally, trigger any data action workflows for the deactivated processes
        for (BusinessProcess process : successfulProcesses) {

            try {

                triggerDataActionWorkflows(process);

            } catch (PersistenceException e) {

                s_log.error(e);

            }

        }

        if (getTable() != null) {

            getTable().refresh();

        } else {

            // Without a table the form branch ran and collected exactly one object, so that object
            // is set back on the form.
            getForm().setObject(processes.get(0)); // just pass in the first one

        }

        // inform the user of any errors
        if (errors != null) {

            // Each failure contributed one line, so two failures show as two lines in a single
            // dialog.
            new MessageDialog(Message.ERROR, new Message(errors), Buttons.OK).setVisible(true);

        }

    }


    /**
     * Only changes the status. Saving and tracking are done by the caller.
     */
    private void doDeactivate(BusinessProcess process) {

        process.setInactive();

    }


}

/*
 * Deactivates active process definitions, or active workflow definitions when built with type
 * "workdef" through the protected constructor, either from a form or from a table selection. The
 * constructor sets the base rule and _typeName, and _typeName picks the wording of the
 * description, the confirmation and the tracking entries. resetState hides the action on a table
 * whose untranslated title names the other kind. actionPerformed asks for confirmation; on OK,
 * doDeactivate collects the targets and marks and saves each one, then commits once. It then
 * triggers data-action workflows for the processes that succeeded, refreshes the table or form and
 * shows any collected errors.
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
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class DeactivateProcessAction extends DataAction {

    private static final Logger s_log = Logger.getLogger(DeactivateProcessAction.class.getName());
    /**
     * Either "process" or "workflow"; any type other than "workdef" leaves it as "process".
     */
    private String _typeName;

    public DeactivateProcessAction() {
        this("procdef");
    }

    protected DeactivateProcessAction(String type) {
        super(BusinessProcess.DEFINITION, Message.DEACTIVATE, Message.BLANK, BaseImage.getImage(ResourcePath.IMAGE_ICON,
                "deactivate"), true, true);
        // The type passed in sets which definitions qualify; only records with status active
        // match.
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
        if (getTable() != null) {
            String title = getTable().getTitle().getUnTranslatedText();
            // Example: a table titled "Active Workflows" with _typeName "process" fails the first
            // check, because "process" is absent, but matches the second, so the action is hidden;
            // in other cases superclass resetState decides.
            if (title != null && title.toLowerCase().indexOf("process") != -1
                    && !_typeName.equalsIgnoreCase("process")) {
                this.setVisible(false);
                return;
            } else if (title != null && title.toLowerCase().indexOf("workflow") != -1
                    && !_typeName.equalsIgnoreCase("workflow")) {
                this.setVisible(false);
                return;
            }
        }
        super.resetState();
    }

    /*
     * (non-Javadoc)
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        Message msg = null;
        Message typeMessage = null;
        if (_typeName.equalsIgnoreCase("process")) {
            // Plural wording is used only when a table has more than one selected row; from a form
            // the message is always singular.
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
        dialog.addListener(new DialogListener() {

            /*
             * (non-Javadoc)
             * @see com.jalvolio.ui.dialog.DialogListener#dialogClosed(com.jalvolio.ui.dialog.BaseDialog)
             */
            public void dialogClosed(BaseDialog d) {
                if (!d.isCanceled()) {
                    doDeactivate();
                }
            }
        });
        dialog.setVisible(true);
    }

    /**
     * This method handles the actual deactivation logic. This method handles both deactivations from the form and from
     * the explorer table.
     */
    private void doDeactivate() {

        // deactivate either selected processes in table or single process in form
        List<BusinessProcess> processes = new ArrayList<BusinessProcess>();
        if (getTable() != null) {
            // Scans from the lowest to the highest selected index and keeps only rows marked
            // selected, so gaps in the selection are skipped.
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
            // With neither a table nor a form there is nothing to deactivate, and the method fails
            // with a runtime exception.
            throw new RMRuntimeException();
        }

        // don't try deactivating empty list
        if (processes.isEmpty()) {
            // An empty selection returns before any commit, trigger, refresh or error dialog.
            return;
        }

        // deactivate processes, and construct error message if necessary
        String errors = null;
        List<BusinessProcess> successfulProcesses = new ArrayList<BusinessProcess>();
        for (BusinessProcess process : processes) {
            try {
                doDeactivate(process);
                // Each process is saved here, but all the changes are committed together further
                // down.
                PersistenceService.getInstance().saveOrUpdate(process);
                if (_typeName.equals("process")) {
                    createDataActionTracking(process, BusinessProcess.STATUS, Message.ACTIVE, Message.INACTIVE,
                            Message.DEACTIVATE_BUSINESS_PROCESS);
                } else {
                    createDataActionTracking(process, BusinessProcess.STATUS, Message.ACTIVE, Message.INACTIVE,
                            Message.DEACTIVATE_WORKFLOW);
                }
                // Only processes that got through setting, saving and tracking without an
                // exception are passed on to the workflow triggers.
                successfulProcesses.add(process);
            } catch (RMException e) {
                s_log.error(e);
                if (errors == null) {
                    // The empty-string prefix turns a null message into "null"; for example,
                    // failures with messages A then B end as "A", newline, "B".
                    errors = "" + e.getMessage();
                } else {
                    errors += "\n" + e.getMessage();
                }
            }
        }

        // commit the deactivations
        try {
            // One commit covers the whole batch; a commit failure is added to the same error text
            // instead of stopping the method.
            PersistenceService.getInstance().commit();
        } catch (PersistenceException e) {
            s_log.error(e);
            if (errors == null) {
                errors = "" + e.getMessage();
            } else {
                errors += "\n" + e.getMessage();
            }
        }

        // Triggering runs whether or not the commit succeeded, using the list of processes that
        // got through the loop.
        doTriggerDataActionWorkflows(successfulProcesses);

        // inform user of deactivations and display errors
        if (getTable() != null) {
            getTable().refresh();
        } else {
            // The form case always holds exactly one process, which is passed back to the form.
            getForm().setObject(processes.get(0));
        }
        if (errors != null) {
            // Errors are shown after the refresh, with all failures listed in one dialog.
            new MessageDialog(Message.ERROR, new Message(errors), Buttons.OK).setVisible(true);
        }
    }

    @Transactional(rollbackFor = { Throwable.class }, propagation = Propagation.REQUIRED)
    private void doTriggerDataActionWorkflows(final Collection<BusinessProcess> processes) {
        // a failure for one process is logged and the remaining processes are still triggered
        for (BusinessProcess process : processes) {
            try {
                triggerDataActionWorkflows(process);
            } catch (PersistenceException e) {
                s_log.error(e);
            }
        }
    }

    private void doDeactivate(BusinessProcess process) {
        // Changes only the in-memory status; the caller saves, tracks and commits.
        process.setInactive();
    }

}

/*
 * Activates an inactive, non-base workflow definition and can replace an active one.
 * actionPerformed validates with the inherited check, then queries all active workflow
 * definitions. With none, it activates directly. If none shares the form object's name, a prompt
 * lets the user pick an active workflow to replace or just activate. If one shares the name, a
 * dialog asks to replace that version. doActivate does the work: it deactivates the chosen
 * workflow, or else the first active workflow with the same name. It then activates and commits
 * the form's workflow, tracks both status changes and refreshes the workflow flags on the matching
 * business object definition.
 */
package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class ActivateWorkflowAction extends ActivateProcessAction {

    private static final Logger s_log = Logger.getLogger(ActivateWorkflowAction.class.getName());

    /**
     * Constructs a ActivateWorkflowAction object.
     */
    public ActivateWorkflowAction() {
        super(BusinessProcess.DEFINITION, Message.ACTIVATE, Message.ACTIVATE_THIS_WORKFLOW,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "activate"), false, true);
        // Narrower than the parent rule: only inactive workflow definitions that are not base
        // workflows qualify.
        setBaseRule(BusinessProcess.TYPE.isEqualTo("workdef").and(BusinessProcess.STATUS.isEqualTo("inactive")).and(
                BusinessProcess.BASE.isFalse()));
    }

    /*
     * (non-Javadoc)
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    @Override
    public void actionPerformed(ActionEvent e) {

        // validate
        try {
            validate();
        } catch (NoSuchObjectException e1) {
            // A missing referenced object is reported as a workflow error carrying its message,
            // and other RMExceptions go to the generic error dialog; both paths return before any
            // status changes.
            new MessageDialog(Message.ERROR, MessageAdministration.THE_WORKFLOW_HAS_AN_ERROR.args(e1.getMessage()),
                    Buttons.OK).setVisible(true);
            return;
        } catch (RMException e2) {
            new ErrorDialog(e2).setVisible(true);
            return;
        }

        // see if there's an active workflow already
        ObjectList<BusinessProcess> activeWorkflows = BusinessProcess.select().where(
                BusinessProcess.TYPE.isEqualTo("workdef").and(BusinessProcess.STATUS.isEqualTo("active"))).orderBy(
                BusinessProcess.NAME).execute();
        // With no active workflow there is nothing to offer for replacement; doActivate(null)
        // still runs its own lookup by name before activating.
        if (activeWorkflows.isEmpty()) {
            // no active workflows
            doActivate(null);
            return;
        }

        // find same workflow in active workflows
        BusinessProcess workflow = (BusinessProcess) getForm().getObject();
        String workflowName = workflow.getName();
        BusinessProcess activeWorkflow = null;
        for (BusinessProcess aWorkflow : activeWorkflows) {
            // Matching is by exact name and stops at the first hit in the name-ordered list.
            if (aWorkflow.getName().equals(workflowName)) {
                activeWorkflow = aWorkflow;
                break;
            }
        }

        if (activeWorkflow == null) {
            // the workflow being activated is not in the list of active workflows
            List<Object> prompts = new ArrayList<Object>();
            // The first prompt is a Message meaning "just activate"; the listener tells it apart
            // from the workflow entries by its type, not by its position.
            prompts.add(MessageAdministration.NO_JUST_ACTIVATE_THIS_WORKFLOW);
            for (BusinessProcess aWorkflow : activeWorkflows) {
                prompts.add(aWorkflow);
            }
            PromptDialog dialog = new PromptDialog(Message.ACTIVATE_WORKFLOW, prompts,
                    Message.REPLACE_AN_EXISTING_ACTIVE_WORKFLOW_WITH_THIS_ONE, Buttons.OK_CANCEL);
            dialog.addListener(new DialogListener() {

                /*
                 * (non-Javadoc)
                 * @see com.jalvolio.ui.dialog.DialogListener#dialogClosed(com.jalvolio.ui.dialog.BaseDialog)
                 */
                public void dialogClosed(BaseDialog d) {
                    if (!d.isCanceled()) {
                        Object replaceWorkflow = ((PromptDialog) d).getSelectedPrompt();
                        // A Message selection calls doActivate(null), which still deactivates an
                        // active workflow with the same name if the lookup finds one; a
                        // BusinessProcess selection is passed in to be deactivated explicitly.
                        if (replaceWorkflow instanceof Message) {
                            doActivate(null);
                        } else {
                            doActivate((BusinessProcess) replaceWorkflow);
                        }
                    }
                }
            });
            dialog.setVisible(true);
        } else {
            // the workflow being activated is already in the list of active workflows
            String activeVersion = activeWorkflow.getVersion();
            StringBuffer msg = new StringBuffer();
            msg.append("Replace ");
            // Example: an active version "2" gives "Replace active version 2 with this version?",
            // and a null version gives "Replace active instance with this version?".
            if (activeVersion == null) {
                msg.append("active instance");
            } else {
                msg.append("active version " + activeVersion);
            }
            msg.append(" with this version?");
            MessageDialog dialog = new MessageDialog(Message.ACTIVATE_WORK, new Message(msg.toString()),
                    Buttons.OK_CANCEL);
            dialog.addListener(new DialogListener() {

                /*
                 * (non-Javadoc)
                 * @see com.jalvolio.ui.dialog.DialogListener#dialogClosed(com.jalvolio.ui.dialog.BaseDialog)
                 */
                public void dialogClosed(BaseDialog d) {
                    if (!d.isCanceled()) {
                        // Null makes doActivate look up the same-name active workflow again rather
                        // than reusing activeWorkflow found above.
                        doActivate(null);
                    }
                }
            });
            dialog.setVisible(true);
        }
    }

    /**
     * Does the actual work of activating the workflow.
     * 
     * @param workflowToDeactivate the active workflow to deactivate first, or null to look up an active workflow
     *            with the same name
     */
    private void doActivate(BusinessProcess workflowToDeactivate) {
        BusinessProcess workflow = (BusinessProcess) getForm().getObject();

        // see if there's an active workflow to deactivate
        if (workflowToDeactivate == null) {
            // Looks up by name, type and active status; if several match, only the first result is
            // deactivated.
            ObjectList<BusinessProcess> activeWorkflows = BusinessProcess.select().where(
                    BusinessProcess.NAME.isEqualTo(workflow.getName()).and(BusinessProcess.TYPE.isEqualTo("workdef")).and(
                            BusinessProcess.STATUS.isEqualTo("active"))).execute();
            if (!activeWorkflows.isEmpty()) {
                workflowToDeactivate = activeWorkflows.get(0);
            }
        }

        // deactivate previous workflow
        if (workflowToDeactivate != null) {
            try {
                workflowToDeactivate.setInactive();
                workflowToDeactivate.commit();
                createDataActionTracking(workflowToDeactivate, BusinessProcess.STATUS, Message.ACTIVE, Message.INACTIVE,
                        Message.DEACTIVATE);
            } catch (PersistenceException e) {
                // A failure to deactivate is only logged, and activation of the new workflow still
                // proceeds.
                s_log.error(e);
            }
        }

        // activate
        try {
            workflow.setActive();
            workflow.commit();
            // Tracking for the activation is recorded only after its commit succeeds.
            createDataActionTracking(workflow, BusinessProcess.STATUS, Message.INACTIVE, Message.ACTIVE,
                    Message.ACTIVATE_WORKFLOW);

            // The workflow's business object class name is the key for finding its definition; the
            // flags are refreshed only after the activation has been committed.
            @SuppressWarnings("unchecked")
            BusinessObjectDefinition<?> bod = (BusinessObjectDefinition<?>) MetadataManager.getInstance().getType(
                    workflow.getBusinessObjectClassName());
            bod.refreshWorkflowFlags();
            getForm().setObject(workflow);
        } catch (PersistenceException e) {
            // A failed activation shows an error and leaves the form object unchanged, even if the
            // previous workflow was already deactivated and committed.
            new ErrorDialog(e).setVisible(true);
        }

    }
}

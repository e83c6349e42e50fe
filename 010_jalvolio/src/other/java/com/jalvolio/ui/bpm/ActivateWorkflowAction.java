/*
 * Activates an inactive, non-base workflow definition and offers to replace an active workflow.
 * After the inherited validation it loads every active workflow definition, ordered by name. With
 * none it activates directly, with one of the same name it asks to confirm replacing it, and
 * otherwise it lets the user pick an active workflow to replace, or none. Each path ends in
 * doActivate, which deactivates the chosen or same-named active workflow and activates this one.
 * It records both status changes and refreshes the workflow flags of the business object type.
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
import com.jalvolio.or.Persistent;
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

    public ActivateWorkflowAction() {
        super(BusinessProcess.DEFINITION, Message.ACTIVATE, Message.ACTIVATE_THIS_WORKFLOW,
                BaseImage.getImage(ResourcePath.IMAGE_ICON, "activate"), false, true);
        // Besides type "workdef" and status "inactive", base workflows are excluded.
        setBaseRule(BusinessProcess.TYPE.isEqualTo("workdef").and(
                BusinessProcess.STATUS.isEqualTo("inactive")).and(BusinessProcess.BASE.isFalse()));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            validate();
        } catch (NoSuchObjectException ex) {
            new MessageDialog(Message.ERROR, MessageAdministration.THE_WORKFLOW_HAS_AN_ERROR
                    .args(ex.getMessage()), Buttons.OK).setVisible(true);
            return;
        } catch (RMException ex) {
            new ErrorDialog(ex).setVisible(true);
            return;
        }
        ObjectList<BusinessProcess> activeWorkflows = BusinessProcess
                .select()
                .where(
                        BusinessProcess.TYPE.isEqualTo("workdef").and(
                                BusinessProcess.STATUS.isEqualTo("active"))).orderBy(
                        BusinessProcess.NAME).execute();
        // With no active workflow there is nothing to offer; doActivate still runs its own
        // same-name query.
        if (activeWorkflows.isEmpty()) {
            doActivate(null);
            return;
        }
        BusinessProcess workflow = (BusinessProcess) getForm().getObject();
        String workflowName = workflow.getName();
        BusinessProcess activeWorkflow = null;
        // The first active workflow whose name equals this one's becomes the replacement
        // candidate; names are compared exactly.
        for (BusinessProcess aWorkflow : activeWorkflows) {
            if (aWorkflow.getName().equals(workflowName)) {
                activeWorkflow = aWorkflow;
                break;
            }
        }
        if (activeWorkflow != null) {
            String activeVersion = activeWorkflow.getVersion();
            StringBuffer msg = new StringBuffer();
            msg.append("Replace ");
            // The question names the version when there is one: version "2" gives "Replace active
            // version 2 with this version?", and no version gives "Replace active instance with
            // this version?".
            if (activeVersion == null)
                msg.append("active instance");
            else
                msg.append("active version " + activeVersion);
            msg.append(" with this version?");
            MessageDialog dialog = new MessageDialog(Message.ACTIVATE_WORK, new Message(msg
                    .toString()), Buttons.OK_CANCEL);
            dialog.addListener(new DialogListener() {

                @Override
                public void dialogClosed(BaseDialog d) {
                    if (!d.isCanceled()) {
                        // Passing null makes doActivate look up the same-named active workflow
                        // again when the user confirms.
                        doActivate(null);
                    }
                }
            });
            dialog.setVisible(true);
        } else {
            // The list mixes types, a String option followed by BusinessProcess entries, which the
            // listener tells apart with instanceof.
            List<Object> prompts = new ArrayList<Object>();
            // the leading String entry means "activate without replacing"
            prompts.add("No, just activate this workflow");

            for (BusinessProcess aWorkflow : activeWorkflows) {
                prompts.add(aWorkflow);
            }
            PromptDialog dialog = new PromptDialog(Message.ACTIVATE_WORKFLOW, prompts,
                    Message.REPLACE_AN_EXISTING_ACTIVE_WORKFLOW_WITH_THIS_ONE, Buttons.OK_CANCEL);
            dialog.addListener(new DialogListener() {

                @Override
                public void dialogClosed(BaseDialog d) {
                    if (!d.isCanceled()) {
                        PromptDialog prompt = (PromptDialog) d;
                        Object replaceWorkflow = prompt.getSelectedPrompt();
                        // Choosing the String entry activates without a chosen replacement, though
                        // doActivate still deactivates a same-named active workflow if one exists
                        // by then.
                        if (replaceWorkflow instanceof String) {
                            doActivate(null);
                        } else {
                            doActivate((BusinessProcess) replaceWorkflow);
                        }
                    }
                }
            });
            dialog.setVisible(true);
        }
    }

    private void doActivate(BusinessProcess workflowToDeactivate) {
        BusinessProcess workflow = (BusinessProcess) getForm().getObject();
        if (workflowToDeactivate == null) {
            // Only the first same-named active workflow found is deactivated.
            ObjectList<BusinessProcess> activeWorkflows = BusinessProcess
                    .select()
                    .where(
                            BusinessProcess.NAME.isEqualTo(workflow.getName()).and(
                                    BusinessProcess.TYPE.isEqualTo("workdef"))
                                    .and(BusinessProcess.STATUS.isEqualTo("active"))).execute();
            if (!activeWorkflows.isEmpty())
                workflowToDeactivate = activeWorkflows.get(0);
        }
        // Deactivation failures are only logged; activation of this workflow goes ahead
        // regardless.
        if (workflowToDeactivate != null) {
            try {
                workflowToDeactivate.setInactive();
                workflowToDeactivate.commit();
                createFieldTracking(workflowToDeactivate, BusinessProcess.STATUS, "active",
                        "inactive", Message.DEACTIVATE);
            } catch (PersistenceException e) {
                s_log.error(e);
            }
        }
        try {
            workflow.setActive();
            workflow.commit();
            createFieldTracking(workflow, BusinessProcess.STATUS, "inactive", "active",
                    Message.ACTIVATE_WORKFLOW);
            // After activation the business object type named by the workflow is looked up and its
            // workflow flags are refreshed, before the form gets the object back.
            BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) MetadataManager
                    .getInstance().getType(workflow.getBusinessObjectClassName());
            bod.refreshWorkflowFlags();
            getForm().setObject(workflow);
        } catch (PersistenceException e) {
            new ErrorDialog(e).setVisible(true);
        }
    }
}

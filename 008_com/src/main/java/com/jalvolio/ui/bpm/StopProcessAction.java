/*
 * Stops the selected active processes or workflows after the user confirms, then runs follow-up
 * work once the change is committed. actionPerformed shows a yes/no dialog, and its listener calls
 * performAction, which runs doStopProcesses. doStopProcesses calls stopProcess for each selected
 * object and gathers the reasons of any RMException into one error dialog. afterCommit, the
 * after-commit synchronization task, walks the selection again to trigger data-action workflows,
 * and doAftertWorkflowCompletion refreshes the table or form. The _typeName field picks the dialog
 * text, the description and the error wording.
 */
package com.jalvolio.ui.bpm;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.log.Logger;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import java.util.Iterator;

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class StopProcessAction
    extends DataAction
    implements AfterCommitSynchronizationTask
{
    private static final Logger s_log = Logger.getLogger(StopProcessAction.class.getName());

    /**
     * Holds only "process" or "workflow"; it picks the wording, while the base rule keeps the raw
     * constructor type.
     */
    private String _typeName;

    public StopProcessAction()
    {
        // The default instance acts on objects whose TYPE is "process".
        this("process");
    }

    protected StopProcessAction(String type)
    {
        super(BusinessProcess.DEFINITION, Message.STOP, Message.BLANK,
            BaseImage.getImage(ResourcePath.IMAGE_ICON, "stop"), true, true);
        // Limits the action to objects of the given type whose STATUS is "active", so inactive
        // ones are never offered.
        setBaseRule(BusinessProcess.TYPE.isEqualTo(type).and(BusinessProcess.STATUS.isEqualTo("active")));
        _typeName = "process";
        // Any type other than exactly "workflow" is shown as "process".
        if (type.equals("workflow")) {
            _typeName = "workflow";
        }
        // For a workflow action the description is STOP plus " workflow" plus ENDING_S.
        setDescription(Message.STOP.append(" " + _typeName).append(Message.ENDING_S));
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        MessageDialog dialog = null;
        if (_typeName.equalsIgnoreCase("workflow"))
        {
            dialog = new MessageDialog(Message.STOP_WORKFLOW_S, 
                	Message.STOPPING_AN_ACTIVE_WORKFLOW_WILL_CAUSE, Buttons.YES_NO);
        }
        else
        {
        	dialog = new MessageDialog(Message.STOP_PROCESS_S, 
        			Message.STOPPING_AN_ACTIVE_PROCESS_WILL_CAUSE, Buttons.YES_NO);
        }
        // Stopping happens in the close callback and not after setVisible, because the dialog
        // answers later.
        dialog.addListener(new DialogListener()
        {
            @Override
            public void dialogClosed(BaseDialog d)
            {
                // Nothing is stopped when the dialog closes cancelled.
                if (!(d.isCanceled())) {
                    performAction();
                }
            }
        });
        dialog.setVisible(true);
    }

    @Override
    public void performAction()
    {
        // A null buffer means no selected object threw an RMException.
        MessageBuffer errors = doStopProcesses();
        if (errors != null) {
            (new MessageDialog(Message.ERROR,
                Message.ONE_OR_MORE_OBJECTS.args(_typeName, errors.toMessage()), Buttons.OK)).setVisible(true);
        }
    }

    @RegistersTransactionalCallback
    @Transactional(rollbackFor = Throwable.class, propagation = Propagation.REQUIRED)
    private MessageBuffer doStopProcesses()
    {
        MessageBuffer errors = null;
        // Each selected object is cast to BusinessProcess, so the base rule must keep the
        // selection to processes.
        for (Iterator it = getSelectedObjects().iterator(); it.hasNext(); ) { Object object = it.next();
            try
            {
                // An RMException on one object is recorded and the loop goes on with the rest;
                // other exceptions leave the loop.
                stopProcess((BusinessProcess)object);
            }
            catch (RMException e)
            {
                // The first error creates the buffer and later ones begin on a new line, so two
                // failures read "* r1" and "* r2" on separate lines.
                if (errors == null) {
                    errors = new MessageBuffer();
                } else {
                    errors.append("\n");
                }
                errors.append("* ");
                errors.append(e.getReason());
            }
        }
        return errors;
    }

    private void stopProcess(BusinessProcess process)
        throws RMException
    {
        // For a workflow, tracking is first written on its source object; any failure there is
        // only logged, so the stop still goes ahead.
        if (process.isWorkflow())
        {
            try
            {
                Persistent source = process.getSource();

                createDataActionTracking(source, Message.STOPPED);
            }
            catch (Throwable t)
            {
                s_log.error(t);
            }
        }

        // The status becomes failed and is committed before tracking records the change from
        // ACTIVE to FAILED, marked STOPPED.
        process.setFailed();
        process.commit();

        createDataActionTracking(process, BusinessProcess.STATUS, Message.ACTIVE, Message.FAILED,
            Message.STOPPED);
    }

    @Override
    public void afterCommit()
    {
        // Reads the selection again, so it matches the stopped objects only if the selection has
        // not changed since doStopProcesses.
        for (Iterator it = getSelectedObjects().iterator(); it.hasNext(); ) { Object object = it.next();

            BusinessProcess process = (BusinessProcess)object;
            if (process.isWorkflow())
            {
                try
                {
                    Persistent source = process.getSource();

                    triggerDataActionWorkflows(source);
                }
                catch (Throwable t)
                {
                }
            }

            // Failures are logged for each object, and the loop goes on to the next one.
            try
            {
                triggerDataActionWorkflows(process);
            }
            catch (Throwable t)
            {
                s_log.error(t);
            }
        }
    }
    
    @Override
    protected void doAftertWorkflowCompletion()
    {
        // The refresh runs only outside a service request; a table is refreshed in preference to a
        // form.
        if (!ServiceRequestContext.isServiceRequest())
        {
            if (getTable() != null)
            {
                getTable().refresh();
            }
            else if (getForm() != null)
            {
                // The form is refreshed before its title is read, so the tab shows the updated
                // title; the casts require a ProcessEditor holding a BusinessProcess.
                BaseForm form = getForm();
                form.doRefresh();            
                BusinessProcess process = (BusinessProcess)form.getObject();
                ((ProcessEditor)form).updateTitleOnTab(process.getTitle());
            }
        }   
    }
}

/*
 * Defines an action that stops active processes or workflows by marking them failed. After YES in
 * the confirmation dialog, performAction runs doStopProcesses, which stops each selected object
 * and collects each RMException reason as a bullet line. The collected reasons appear together in
 * one error dialog. As an after-commit task, afterCommit triggers data-action workflows for each
 * selected process and, for workflows, also for its source. doAftertWorkflowCompletion then
 * refreshes the table, or the form and its tab title, outside service requests.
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

import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class StopProcessAction extends DataAction implements AfterCommitSynchronizationTask
{
	private static final Logger s_log = Logger.getLogger(StopProcessAction.class.getName());
	private String _typeName;

	public StopProcessAction()
	{
		// The default targets objects of type "process".
		this("process");
	}

	protected StopProcessAction(String type)
	{
		super(BusinessProcess.DEFINITION, Message.STOP, Message.BLANK, BaseImage.getImage(ResourcePath.IMAGE_ICON, "stop"), true, true);
		setBaseRule(BusinessProcess.TYPE.isEqualTo(type).and(BusinessProcess.STATUS.isEqualTo("active")));
		_typeName = "process";
		// Only "workflow" changes the kind. The description is STOP, a space and the kind name,
		// followed by ENDING_S.
		if (type.equals("workflow"))
		{			
			_typeName = "workflow";
		}
		setDescription(Message.STOP.append(" "+_typeName).append(Message.ENDING_S));
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		MessageDialog dialog = null;
		if(_typeName.equalsIgnoreCase("workflow"))
		{
			dialog = new MessageDialog(Message.STOP_WORKFLOW_S, Message.STOPPING_AN_ACTIVE_WORKFLOW_WILL_CAUSE, Buttons.YES_NO);
		}
		else
		{
			dialog = new MessageDialog(Message.STOP_PROCESS_S, Message.STOPPING_AN_ACTIVE_PROCESS_WILL_CAUSE, Buttons.YES_NO);
		}
		dialog.addListener(new DialogListener()
		{
			@Override
			public void dialogClosed(BaseDialog d)
			{
				if (!d.isCanceled()) 
				{
					// Stopping runs only if the dialog closes without being canceled.
					performAction();
				}
			}
		});

		dialog.setVisible(true);
	}
	
	@Override
	public void performAction()
	{
	    MessageBuffer errors = doStopProcesses();
		// A null buffer means every object stopped without an RMException, so nothing is shown.
		if (errors != null) 
		{
			new MessageDialog(Message.ERROR, Message.ONE_OR_MORE_OBJECTS.args(_typeName, errors.toMessage()), Buttons.OK).setVisible(true);	
			return;	
	    }
	}
	
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor={Throwable.class})
	@RegistersTransactionalCallback					
	private MessageBuffer doStopProcesses()
	{
		MessageBuffer errors = null;
		
		for(Object object : getSelectedObjects()) 
		{
			try 
			{
				stopProcess((BusinessProcess)object);
			} 
			catch(RMException e) 
			{
				// The first error creates the buffer and later ones are preceded by a newline. For
				// example, failures with reasons a and b give "* a", a newline, then "* b".
				if (errors == null) 
				{
					errors = new MessageBuffer();
				}
				else
				{				
					errors.append("\n");
				}
				errors.append("* ").append(e.getReason());
			}
		}
		
		return errors;
	}

	private void stopProcess(BusinessProcess process) throws RMException
	{
		// For a workflow, a STOPPED tracking entry is written on its source first. Any failure
		// there is only logged, so the stop itself still proceeds.
		if(process.isWorkflow())
		{
			try
			{
				Persistent source = process.getSource();
				createDataActionTracking(source, Message.STOPPED);
			}
			catch(Throwable t)
			{
				s_log.error(t);
			}
		}
		// Each process is marked failed and committed on its own before the ACTIVE to FAILED
		// tracking entry. An RMException thrown here skips the rest for this process and is
		// reported by doStopProcesses.
		process.setFailed();
		process.commit();
		createDataActionTracking(process, BusinessProcess.STATUS, Message.ACTIVE, Message.FAILED, Message.STOPPED);
	}

	@Override
	public void afterCommit()
	{
		// Reads getSelectedObjects again, so it acts on whatever is selected when the callback
		// runs.
		for(Object object : getSelectedObjects()) 
		{
			BusinessProcess process = (BusinessProcess)object;
			if(process.isWorkflow())
			{
				// Failures while triggering for the source are dropped without logging, while
				// failures for the process itself are logged below.
				try
				{
					Persistent source = process.getSource();
					triggerDataActionWorkflows(source);
				}
				catch(Throwable t)
				{
				}
			}
			
			try
			{
				triggerDataActionWorkflows(process);
			}
			catch(Throwable t)
			{
				s_log.error(t);
			}
		}
	}
	
	@Override
	protected void doAftertWorkflowCompletion()
	{
		// The table and form refresh is skipped during a service request.
		if(!ServiceRequestContext.isServiceRequest())
		{
			if (getTable() != null) 
			{
				getTable().refresh();
			} 
			else if (getForm() != null) 
			{
				// The form is cast to ProcessEditor so that its tab title can show the current
				// process title.
				BaseForm form = (BaseForm)getForm();
				form.doRefresh();
				BusinessProcess process = (BusinessProcess)form.getObject();
				((ProcessEditor)form).updateTitleOnTab(process.getTitle());
			}
		}
	}
}

/*
 * Defines a table or form action that deactivates active process or workflow definitions. The
 * constructor picks the kind from its type argument and limits the action to active objects of
 * that type. resetState hides the action in a section whose title names the other kind.
 * actionPerformed asks for confirmation. On OK, doDeactivate collects the target objects, marks
 * each inactive, saves it and records tracking, then commits once. It then triggers data-action
 * workflows for those that succeeded, refreshes the table or form, and shows all error messages
 * together in one dialog.
 */
package com.jalvolio.ui.bpm;

import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallback;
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

public class DeactivateProcessAction extends DataAction
{
	private static final Logger s_log = Logger.getLogger(DeactivateProcessAction.class.getName());
	/**
	 * Set to either "process" or "workflow"; it chooses the dialog texts, the tracking message and
	 * the section in which the action stays visible.
	 */
	private String _typeName;
	
	public DeactivateProcessAction()
	{
		// The default targets objects of type "procdef", which keeps the process wording.
		this("procdef");
	}

	protected DeactivateProcessAction(String type)
	{
		super(BusinessProcess.DEFINITION, Message.DEACTIVATE, Message.BLANK, BaseImage.getImage(ResourcePath.IMAGE_ICON, "deactivate"), true, true);
		// Only objects whose TYPE equals the given type and whose STATUS is "active" qualify.
		setBaseRule(BusinessProcess.TYPE.isEqualTo(type).and(BusinessProcess.STATUS.isEqualTo("active")));
		_typeName = "process";
		String desc = MessageAdministration.PROCESS_LOWERCASE.getTranslatedText();
		// Only "workdef" switches to workflow wording; any other type keeps the process wording.
		if (type.equals("workdef"))
		{
			_typeName = "workflow";			
			desc = MessageAdministration.WORKFLOW_LOWERCASE.getTranslatedText();
		}
		setDescription(Message.DEACTIVATE_THIS_OBJECTS.args(desc));
	}
	
	@Override
	public void resetState()
	{
		// Title checks are case-insensitive substring matches. For example, a process action on a
		// table titled "Workflows" is hidden. With no table or a null title, the super behaviour
		// applies.
		if(getTable() != null)
		{
			String title = getTable().getTitle().getUnTranslatedText();
			if(title != null && title.toLowerCase().indexOf("process") != -1)
			{
				//We are on Processes Section
				if(!_typeName.equalsIgnoreCase("process"))
				{
					setVisible(false);
					return;
				}
			}
			if(title != null && title.toLowerCase().indexOf("workflow") != -1)
			{
				//We are on Workflows Section
				if(!_typeName.equalsIgnoreCase("workflow"))
				{
					setVisible(false);
					return;
				}
			}
		}
		super.resetState();
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Message msg = null;
		Message typeMessage = null;
		if(_typeName.equalsIgnoreCase("process"))
		{
			// The plural text is used only when more than one row is selected; one row or a form
			// gets the singular text.
			if ((getTable() != null) && (getTable().getSelectionCount() > 1)) 
			{
				msg = Message.DEACTIVATE_THE_SELECTED_PROCESSES;
			}
			else
			{			
				msg = Message.DEACTIVATE_THE_SELECTED_PROCESS;
			}
			typeMessage = MessageAdministration.PROCESS_LOWERCASE;
		}
		else
		{
			if ((getTable() != null) && (getTable().getSelectionCount() > 1)) 
			{
				msg = Message.DEACTIVATE_THE_SELECTED_WORKFLOWS;
			}
			else
			{
				msg = Message.DEACTIVATE_THE_SELECTED_WORKFLOW;
			}
			typeMessage = MessageAdministration.WORKFLOW_LOWERCASE;
		}

		MessageDialog dialog = new MessageDialog(Message.DEACTIVATE_OBJECTS.args(typeMessage), msg, Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener()
		{
			@Override
			public void dialogClosed(BaseDialog d)
			{
				// Deactivation runs from the dialog callback, and only after OK, not directly in
				// actionPerformed.
				if (!d.isCanceled()) 
				{
					doDeactivate();
				}
			}
		});

		dialog.setVisible(true);
	}

	private void doDeactivate() 
	{
		List<BusinessProcess> processes = new ArrayList<BusinessProcess>();
		
		if (getTable() != null) 
		{
	    	// Visits every index from the lowest to the highest selected row and keeps only
	    	// selected ones. For a selection {2, 5}, rows 2 to 5 are checked and rows 2 and 5 are
	    	// kept.
	    	int minSelectedRow = getTable().getMinSelectedIndex();
	    	int maxSelectedRow = getTable().getMaxSelectedIndex();
	    	for (int i = minSelectedRow; i <= maxSelectedRow; i++) 
	    	{
	    	    if (getTable().isSelected(i)) 
	    	    {
		 			BusinessProcess process = (BusinessProcess)getTable().getObject(i);
	    	    	processes.add(process);
	    	    }
	    	}
		} 
		else if (getForm() != null)
		{
			BusinessProcess process = (BusinessProcess)getForm().getObject();
			processes.add(process);
		} 
		else
	    {
	    	throw new RMRuntimeException();
		}
		
		// With nothing selected there is no save, commit, workflow trigger or refresh.
		if (processes.isEmpty()) 
		{
			return;
		}
		
		String errors = null;
	    List<BusinessProcess> successfulProcesses = new ArrayList<BusinessProcess>();
	    
		for(BusinessProcess process : processes) 
		{
			try 
			{
				// An RMException for one process is logged and its message collected, and the loop
				// goes on with the rest.
				doDeactivate(process);
				PersistenceService.getInstance().saveOrUpdate(process);
				if(_typeName.equals("process"))
				{
					createDataActionTracking(process, BusinessProcess.STATUS, Message.ACTIVE, Message.INACTIVE, Message.DEACTIVATE_BUSINESS_PROCESS);
				}
				else
				{
					createDataActionTracking(process, BusinessProcess.STATUS, Message.ACTIVE, Message.INACTIVE, Message.DEACTIVATE_WORKFLOW);					
				}
				successfulProcesses.add(process);
			} 
			catch(RMException e) 
			{
				s_log.error(e);
				if (errors == null) 
				{
					// Concatenating with "" turns a null message into the text "null". Later
					// messages are joined with newlines.
					errors = ""+e.getMessage();
				} 
				else 
				{
					errors += "\n"+e.getMessage();
				}
			}
		}

		try
		{
			// A single commit covers all processes saved above. If it fails, its message joins the
			// same error text instead of stopping the method.
			PersistenceService.getInstance().commit();
		}
		catch(PersistenceException e)
		{
			s_log.error(e);
			if (errors == null) 
			{
				errors = ""+e.getMessage();
			} 
			else 
			{
				errors += "\n"+e.getMessage();
			}
		}
		
		// Only processes whose save and tracking completed without an RMException get workflows
		// triggered.
		doTriggerDataActionWorkflows(successfulProcesses);
    	
		if(getTable() != null)
		 {
		    getTable().refresh();
		} 
		else 
		{
		    // With no table this is the form case, so the one collected process is set back into
		    // the form.
		    getForm().setObject(processes.get(0));
	    }
		
		if (errors != null)
		{
			new MessageDialog(Message.ERROR, new Message(errors), Buttons.OK).setVisible(true);	
		}
   }
	
	@Transactional(propagation=Propagation.REQUIRED, rollbackFor={Throwable.class})
	@RegistersTransactionalCallback					
	private void doTriggerDataActionWorkflows(Collection<BusinessProcess> processes)	
	{				
		// A PersistenceException for one process is logged and does not stop triggering for the
		// others.
		for(BusinessProcess process : processes)
		{
			try
			{
				triggerDataActionWorkflows(process);
			}
			catch(PersistenceException e)
			{
				s_log.error(e);
			}
		}
	}

	private void doDeactivate(BusinessProcess process)
	{
		process.setInactive();
	}

}

package com.jalvolio.ui.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A DataAction capable of stopping a business process. Stopping changes the
 * status of the process to 'failed'.
 */
public class StopProcessAction
extends DataAction {

	private String _typeName = null;

	/**
	 * Constructs a new StopProcessAction.
	 */
	public StopProcessAction(){
		this("process");
	}

	/**
	 * Constructs a new StopProcessAction specific to the given type
	 * @param type type of the process (BusinessProcess.TYPE),
	 * - workflow -> StopWorkflowAction
	 * - process -> StopProcessAction
	 */
	protected StopProcessAction(String type) {
		super(
				BusinessProcess.DEFINITION,
				Message.STOP,
				Message.BLANK,
				BaseImage.getImage(ResourcePath.IMAGE_ICON, "stop"),
				true,
				true
		);
		// Only active processes of the given type are matched, and the type string must match
		// exactly.
		setBaseRule(BusinessProcess.TYPE.isEqualTo(type).and(BusinessProcess.STATUS.isEqualTo("active")));

		// Set description
		_typeName = "process";
		// Any type other than "workflow" is described as a process in messages.
		if (type.equals("workflow"))
			_typeName = "workflow";
		setDescription(Message.STOP.append(" " + _typeName).append(Message.ENDING_S));
	}

	/**
	 * Warns the user about stopping an active process and asks for confirmation
	 * before the selected processes are stopped.
	 */
	public void actionPerformed(ActionEvent e)
	{
        MessageDialog dialog = null;
        if (_typeName.equalsIgnoreCase("workflow")) {
        	dialog = new MessageDialog(
        			Message.STOP_WORKFLOW_S,
        			Message.STOPPING_AN_ACTIVE_WORKFLOW_WILL_CAUSE,
        			Buttons.YES_NO
        	);
        }
        else {
        	dialog = new MessageDialog(
        			Message.STOP_PROCESS_S,
        			Message.STOPPING_AN_ACTIVE_PROCESS_WILL_CAUSE,
        			Buttons.YES_NO
        	);
        }
        // Listen for response:
        dialog.addListener(
        		new DialogListener() {
					public void dialogClosed(BaseDialog d) {
						if (!d.isCanceled()) {
							// Only a confirmed dialog stops anything; closing it without
							// confirming does nothing.
							StopProcessAction.this.doStopProcesses();
						}
					}
        		}
        );
        // Display dialog
        dialog.setVisible(true);
	}

	/**
	 * Actually stops the selected processes.
	 * This is done with a separate method to support the 'yes/no' dialog box for stopping a process.
	 */
	private void doStopProcesses() {
        MessageBuffer errors = null;
        if (getTable() != null) {
        	// A row inside an interval is checked again with isSelected before it is stopped.
        	for (final TableRowInterval interval : getTable().getSelectionIntervals()) {
        		int firstRow = interval.getFirstRow();
        		int lastRow = interval.getLastRow();
        		for (int i = firstRow; i <= lastRow; i++) {
        			if (getTable().isSelected(i)) {
        				try {
        					stopProcess((BusinessProcess) getTable().getObject(i));
        				}
        				catch (RMException e) {
        					// Each failure becomes a "* reason" line and the loop carries on, so
        					// one bad row does not stop the others.
        					if (errors == null) {
        						errors = new MessageBuffer();
        					}
        					else {
        						errors.append("\n");
        					}
        					errors.append("* ");
        					errors.append(e.getReason());
        				}
        			}
        		}
        	}
        	// The table is refreshed even when some rows failed, so the rows that stopped show
        	// their new status.
        	getTable().refresh();
        }
        else if (getForm() != null) {
        	try {
				stopProcess((BusinessProcess) getForm().getObject());
			}
            catch (RMException e) {
            	errors = new MessageBuffer();
            	errors.append(e.getReason());
			}
        }
        else {
        	throw new RMRuntimeException();
        }

        if (errors != null) {
            new MessageDialog(
                    Message.ERROR,
                    Message.ONE_OR_MORE_OBJECTS.args(
                    		_typeName,
                    		errors.toMessage()
                    ),
                    Buttons.OK
            ).setVisible(true);
        }
	}

	/**
	 * Stops one process at a time.
	 * @param process process to be stopped
	 */
    private void stopProcess(BusinessProcess process) throws RMException {

    	// Start tracking these operations
		// If the process is a workflow, we also want to create tracking for its source object.
    	if (process.isWorkflow()) {
        	try {
    			Persistent source = process.getSource();
        		// Tracking is written for the source object before the status changes; a missing
        		// or failing source does not block the stop.
        		createDataActionTracking(source, Message.STOPPED);
        	}
        	catch (Throwable t) {
        		// Failures concerning the source object are ignored
        	}
    	}

    	// Do the thing:
        String oldStatus = process.getStatus();
		process.setFailed();
		// The failed status is committed before tracking and triggers run, so those see the new
		// state.
		process.commit();
		createFieldTracking(process, BusinessProcess.STATUS, oldStatus, "failed", Message.STOPPED);

		// Trigger anything that needs to happen:
		if (process.isWorkflow()) {
	    	try {
				Persistent source = process.getSource();
	    		triggerDataActionWorkflows(source);
	    	}
	    	catch (Throwable t) {
	    		// Failures concerning the source object are ignored
	    	}
		}
    	// Triggers fire for the process even if the source trigger above failed.
    	triggerDataActionWorkflows(process);
	}

}

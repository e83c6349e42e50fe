package com.jalvolio.ui.bpm;

/**
 * A DataAction capable of stopping a workflow process. Stopping changes the
 * status of the process to 'failed'.
 */
public class StopWorkflowAction extends StopProcessAction {
	/**
	 * Constructs a new StopWorkflowAction.
	 */
	public StopWorkflowAction(){
		// This passes "workflow", which selects the workflow rule, description and warning text.
		super("workflow");
	}
}

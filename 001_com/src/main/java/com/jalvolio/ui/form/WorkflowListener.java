package com.jalvolio.ui.form;

import com.jalvolio.bpm.BusinessProcessException;

/**
 * Notified when a workflow has completed processing.
 */
public interface WorkflowListener {
	
	/**
	 * Called once the workflow has completed.
	 * 
	 * @param exception the exception passed on completion of the workflow
	 */
	public void postWorkflowCompleted(BusinessProcessException exception);

}

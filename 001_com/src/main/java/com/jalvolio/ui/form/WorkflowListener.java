package com.jalvolio.ui.form;

import com.jalvolio.bpm.BusinessProcessException;
import com.jalvolio.or.Persistent;

/**
 * Notified when a workflow has completed processing.
 */
public interface WorkflowListener {
	
	/**
	 * Called once the workflow has completed.
	 * 
	 * @param object the object the workflow ran on
	 * @param exception the exception passed on completion of the workflow
	 */
	public void postWorkflowCompleted(Persistent object, BusinessProcessException exception);

}

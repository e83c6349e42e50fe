package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

/**
 * An exception describing an exception that happened during 
 * the execution of a complex task.
 */
public class TaskException extends RMException {
	
	/**
	 * A checked error from complex task execution.
	 */
	public TaskException(Message msg) {
		super(msg);
	}
	
	public TaskException(Throwable cause) {
		super(cause);
	}

}

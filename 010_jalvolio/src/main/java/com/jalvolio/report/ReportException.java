package com.jalvolio.report;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

/**
* <code>ReportException</code> represents a generalized report execution error
*/
public class ReportException extends RMException {
	/**
	* Constructor.
	* @param cause Throwable - wrapped exception
	*/
	public ReportException(Throwable cause) {
		// Either a cause or a translatable reason is wrapped, never both.
		super(cause);
	}
	
	/**
	* Constructor.
	* @param reason Message - reason for exception
	*/
	public ReportException(Message reason) {
		super(reason);
	}
}

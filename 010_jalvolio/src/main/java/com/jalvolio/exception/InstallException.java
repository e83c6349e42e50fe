package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

/**
 * An exception that describes an exception that happened during 
 * the site install process. Same as {@link UpgradeException}.
 */
public class InstallException extends UpgradeException {

	/**
	 * Raised during site install and catchable as an UpgradeException.
	 */
	public InstallException(Message reason) {
		super(reason);
	}
	
	public InstallException(Throwable cause) {
		super(cause);
	}
	
}

package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

/**
 * An exception that describes an exception that happened during 
 * the site upgrade process.
 */
public class UpgradeException extends RMException {

	/**
	 * A checked error raised during site upgrade; InstallException extends it.
	 */
	public UpgradeException(Message reason) {
		super(reason);
	}
	
	public UpgradeException(Throwable cause) {
		super(cause);
	}
	
}

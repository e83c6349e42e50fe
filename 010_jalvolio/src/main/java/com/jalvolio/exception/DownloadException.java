/*
 * Checked RMException built either from a wrapped cause or a Message.
 */
package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

public class DownloadException extends RMException {

	public DownloadException(Throwable cause) {
		super(cause);
	}

	public DownloadException(Message reason) {
		super(reason);
	}
}

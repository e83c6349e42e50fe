package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

/**
 * An exception thrown whenever a problem occurs during the upload process.
 */
public class UploadException extends RMException {
	
	/**
	 * A checked error raised while uploading.
	 */
	public UploadException(Throwable cause) {
		super(cause);
	}
	
	public UploadException(Message reason) {
		super(reason);
	}
}

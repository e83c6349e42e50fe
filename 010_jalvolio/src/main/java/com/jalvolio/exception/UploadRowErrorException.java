package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

import java.util.List;

/**
 * An exception thrown whenever a problem specific to some row occurs.
 */
public class UploadRowErrorException extends RMException {

	/**
	 * A checked error for one upload row; several reasons are joined into a single message.
	 */
	public UploadRowErrorException(Throwable cause) {
		super(cause);
	}

	public UploadRowErrorException(Message reason) {
		super(reason);
	}
	
	public UploadRowErrorException( List<Message> reasons ) {
		super( reasons );
	}
}

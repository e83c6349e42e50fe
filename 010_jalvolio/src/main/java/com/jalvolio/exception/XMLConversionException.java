package com.jalvolio.exception;

import com.jalvolio.i18n.Message;

/**
 * A checked error from XML conversion.
 */
public class XMLConversionException extends RMException {

	public XMLConversionException(Message reason) {
		super(reason);
	}
	
	public XMLConversionException(Throwable cause) {
		super(cause);		
	}
}

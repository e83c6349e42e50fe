/*
 * Exception type for the Excel file code; each of its four constructors passes its arguments
 * unchanged to the matching RMException constructor.
 */
package com.jalvolio.file.excel;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;

public class ExcelException extends RMException {

	public ExcelException() {
		super();
	}

	/**
	 * @param reason
	 * @param cause
	 */
	public ExcelException(Message reason, Throwable cause) {
		super(reason, cause);
	}

	/**
	 * @param reason
	 */
	public ExcelException(Message reason) {
		super(reason);
	}

	/**
	 * @param cause
	 */
	public ExcelException(Throwable cause) {
		super(cause);
	}

}

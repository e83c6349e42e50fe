/*
 * Unchecked, so SDK methods throw it without declaring it; the two-argument form keeps the
 * underlying cause, such as an IOException.
 */
package com.melnenix.echos.apptemplatesdk.api.exception;

/**
 * Unchecked failure of an SDK operation.
 */
public class AppTemplateSDKException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public AppTemplateSDKException(String message) {
		super(message);
	}

	public AppTemplateSDKException(String message, Throwable cause) {
		super(message, cause);
	}
}

/*
 * Base checked exception for connection failures, carrying a message and an optional cause.
 */
package com.ibm.melnenix.softlayer.provider.exception;

public class SoftLayerAccessException extends Exception {

	private static final long serialVersionUID = 1L;
	
	public SoftLayerAccessException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public SoftLayerAccessException(String msg) {
		super(msg);
	}
}

/*
 * Thrown by delete when the DELETE request fails; it wraps the underlying IOException and its
 * message.
 */
package com.ibm.melnenix.softlayer.provider.exception;

public class SoftLayerObjectDeleteException extends SoftLayerAccessException {

	private static final long serialVersionUID = 1L;
	
	public SoftLayerObjectDeleteException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public SoftLayerObjectDeleteException(String msg) {
		super(msg);
	}
}

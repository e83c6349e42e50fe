/*
 * Thrown by create when the POST request fails; it wraps the underlying IOException and its
 * message.
 */
package com.ibm.melnenix.softlayer.provider.exception;

public class SoftLayerObjectCreateException extends SoftLayerAccessException {

	private static final long serialVersionUID = 1L;
	
	public SoftLayerObjectCreateException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public SoftLayerObjectCreateException(String msg) {
		super(msg);
	}
	
}

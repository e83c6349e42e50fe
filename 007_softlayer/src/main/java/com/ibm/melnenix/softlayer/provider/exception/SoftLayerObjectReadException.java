/*
 * Thrown by fetch when the GET request fails; it wraps the underlying IOException and its message.
 */
package com.ibm.melnenix.softlayer.provider.exception;

public class SoftLayerObjectReadException extends SoftLayerAccessException {

	private static final long serialVersionUID = 1L;

	public SoftLayerObjectReadException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public SoftLayerObjectReadException(String msg) {
		super(msg);
	}
}

/*
 * Thrown by update when the PUT request fails; it wraps the underlying IOException and its
 * message.
 */
package com.ibm.melnenix.softlayer.provider.exception;

public class SoftLayerObjectUpdateException extends SoftLayerAccessException {

	private static final long serialVersionUID = 1L;

	public SoftLayerObjectUpdateException(String msg, Throwable cause) {
		super(msg, cause);
	}
	
	public SoftLayerObjectUpdateException(String msg) {
		super(msg);
	}
}

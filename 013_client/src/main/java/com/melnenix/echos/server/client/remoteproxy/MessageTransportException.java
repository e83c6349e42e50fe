/*
 * Unchecked failure of an HTTP exchange; its package-private constructors let only this package
 * create it.
 */
package com.melnenix.echos.server.client.remoteproxy;

public class MessageTransportException extends RuntimeException {
	private static final long serialVersionUID = 9193459577663709091L;

	MessageTransportException(String msg) {
		super(msg);
	}

	MessageTransportException(String msg, Throwable t) {
		super(msg, t);
	}
}

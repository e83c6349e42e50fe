/*
 * Stand-in for the event of the same name in the commercial FTP client library (com.jscape.inet),
 * which no registry serves. Sent by {@link Ftp} or the FTPS client when the server closed the control connection during an operation.
 */
package com.jscape.inet.ftp;

import java.util.EventObject;

public class FtpConnectionLostEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public FtpConnectionLostEvent(Object source) {
		super(source);
	}
}

/*
 * Stand-in for the event of the same name in the commercial FTP client library (com.jscape.inet),
 * which no registry serves. Sent by {@link Ftp} or the FTPS client when the working directory changed.
 */
package com.jscape.inet.ftp;

import java.util.EventObject;

public class FtpChangeDirEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public FtpChangeDirEvent(Object source) {
		super(source);
	}
}

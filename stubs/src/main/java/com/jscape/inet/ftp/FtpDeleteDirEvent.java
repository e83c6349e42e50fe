/*
 * Stand-in for the event of the same name in the commercial FTP client library (com.jscape.inet),
 * which no registry serves. Sent by {@link Ftp} or the FTPS client when a directory was removed.
 */
package com.jscape.inet.ftp;

import java.util.EventObject;

public class FtpDeleteDirEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public FtpDeleteDirEvent(Object source) {
		super(source);
	}
}

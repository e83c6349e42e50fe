/*
 * Stand-in for the event of the same name in the commercial FTP client library (com.jscape.inet),
 * which no registry serves. Sent by {@link Ftp} or the FTPS client when a file was renamed.
 */
package com.jscape.inet.ftp;

import java.util.EventObject;

public class FtpRenameFileEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public FtpRenameFileEvent(Object source) {
		super(source);
	}
}

/*
 * Stand-in for the event of the same name in the commercial FTP client library (com.jscape.inet),
 * which no registry serves. Sent by {@link Ftp} or the FTPS client when a reply came back from the server.
 */
package com.jscape.inet.ftp;

import java.util.EventObject;

public class FtpResponseEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final String _text;

	public FtpResponseEvent(Object source, String text) {
		super(source);
		_text = text;
	}

	public String getResponse() {
		return _text;
	}
}

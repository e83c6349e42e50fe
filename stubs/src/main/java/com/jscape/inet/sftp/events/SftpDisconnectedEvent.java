/*
 * Stand-in for the event of the same name in the commercial SFTP client library (com.jscape.inet),
 * which no registry serves. Sent by the Sftp client when the session disconnected.
 */
package com.jscape.inet.sftp.events;

import java.util.EventObject;

public class SftpDisconnectedEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	public SftpDisconnectedEvent(Object source) {
		super(source);
	}
}

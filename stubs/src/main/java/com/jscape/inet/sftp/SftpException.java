/*
 * Stand-in for the exception of the same name in the commercial SFTP client library
 * (com.jscape.inet), which no registry serves: an SFTP operation failed.
 */
package com.jscape.inet.sftp;

public class SftpException extends Exception {
	private static final long serialVersionUID = 1L;

	public SftpException(String message, Throwable cause) {
		super(message, cause);
	}
}

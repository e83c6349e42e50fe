/*
 * Stand-in for the exception of the same name in the commercial FTP client library
 * (com.jscape.inet), which no registry serves: an FTP or FTPS operation failed.
 */
package com.jscape.inet.ftp;

public class FtpException extends Exception {
	private static final long serialVersionUID = 1L;

	public FtpException(String message) {
		super(message);
	}

	public FtpException(String message, Throwable cause) {
		super(message, cause);
	}
}

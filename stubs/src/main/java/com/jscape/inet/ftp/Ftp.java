/*
 * Stand-in for the FTP client of the same name in the commercial FTP client library
 * (com.jscape.inet), which no registry serves. It really transfers: the session runs on Apache
 * Commons Net (see FtpSession).
 */
package com.jscape.inet.ftp;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;

public class Ftp extends FtpSession {
	public Ftp(String host, String user, String password, int port) {
		super(host, user, password, port);
	}

	public void connect() throws FtpException {
		connect(new FTPClient(), false);
	}

	/**
	 * @param auto true to pick text or binary by each file's ending
	 */
	public void setAuto(boolean auto) {
		setAutoMode(auto);
	}

	/**
	 * Opens a remote file for reading from the given offset. Closing the stream ends the transfer.
	 */
	public InputStream getInputStream(String name, long offset) throws FtpException {
		return openInputStream(name, offset);
	}

	/**
	 * Opens a remote file for writing: appended to, or written from the given offset. Closing the
	 * stream ends the transfer.
	 */
	public OutputStream getOutputStream(String name, long offset, boolean append) throws FtpException {
		return openOutputStream(name, offset, append);
	}
}

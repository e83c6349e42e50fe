/*
 * Stand-in for the FTPS client of the same name in the commercial FTP client library
 * (com.jscape.inet), which no registry serves. It really transfers over TLS: the session runs on
 * Apache Commons Net's FTPSClient (see com.jscape.inet.ftp.FtpSession).
 */
package com.jscape.inet.ftps;

import com.jscape.inet.ftp.FtpException;
import com.jscape.inet.ftp.FtpSession;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPSClient;

public class Ftps extends FtpSession {
	/** TLS from the first byte, usually on port 990. */
	public static final int IMPLICIT_SSL = 0;
	/** Plain connection, then AUTH SSL. */
	public static final int AUTH_SSL = 1;
	/** Plain connection, then AUTH TLS. */
	public static final int AUTH_TLS = 2;

	private int _connectionType = AUTH_TLS;

	public Ftps(String host, String user, String password, int port) {
		super(host, user, password, port);
	}

	public void setConnectionType(int type) {
		_connectionType = type;
	}

	/**
	 * Taken for the callers' sake and without effect: Commons Net sends CCC but keeps the TLS layer
	 * of the command channel in any case (see {@link #clearCommandChannel()}), so there is no
	 * shutdown to skip.
	 */
	public void setShutdownCCC(boolean shutdown) {
	}

	public void connect() throws FtpException {
		FTPSClient client = new FTPSClient("TLS", _connectionType == IMPLICIT_SSL);
		if (_connectionType == AUTH_SSL) {
			client.setAuthValue("SSL");
		}
		connect(client, true);
	}

	/**
	 * Sends CCC. Commons Net cannot step the command channel down to clear text, so the commands
	 * after it still go over TLS; a server that accepted CCC and then expects clear text will not
	 * understand them.
	 */
	public void clearCommandChannel() throws FtpException {
		sendClearCommandChannel();
	}

	/**
	 * @param auto true to pick text or binary by each file's ending
	 */
	public void setAuto(boolean auto) throws FtpException {
		setAutoMode(auto);
	}

	/**
	 * Opens a remote file for reading from the given offset. Closing the stream ends the transfer.
	 */
	public InputStream getInputStream(String name, long offset) throws IOException {
		try {
			return openInputStream(name, offset);
		} catch (FtpException e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Opens a remote file for writing: appended to, or written from the given offset. Closing the
	 * stream ends the transfer.
	 */
	public OutputStream getOutputStream(String name, long offset, boolean append) throws IOException {
		try {
			return openOutputStream(name, offset, append);
		} catch (FtpException e) {
			throw new IOException(e.getMessage(), e);
		}
	}
}

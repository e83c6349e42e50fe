/*
 * Part of the stand-in for the commercial FTP client library (com.jscape.inet), which no registry
 * serves. The library's callers name only Ftp and Ftps; this class holds what both of them do. It
 * hands the protocol work to Apache Commons Net: the subclass gives it a plain FTPClient or an
 * FTPSClient at connect time.
 */
package com.jscape.inet.ftp;

import java.io.BufferedReader;
import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import java.util.function.Consumer;

import org.apache.commons.net.ProtocolCommandEvent;
import org.apache.commons.net.ProtocolCommandListener;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPConnectionClosedException;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPFileEntryParserImpl;

public abstract class FtpSession {
	/** File endings that auto mode moves as text; everything else goes as binary. */
	private static final String[] TEXT_ENDINGS = { ".txt", ".csv", ".xml", ".htm", ".html", ".properties", ".sql" };

	private final String _host;
	private final String _user;
	private final String _password;
	private final int _port;
	private final List<FtpListener> _listeners = new ArrayList<FtpListener>();
	private FTPClient _client;
	private FtpFileParser _parser;
	private int _timeout;
	private boolean _binary;
	private boolean _auto;

	protected FtpSession(String host, String user, String password, int port) {
		_host = host;
		_user = user;
		_password = password;
		_port = port;
	}

	public void addFtpListener(FtpListener listener) {
		_listeners.add(listener);
	}

	public void setFtpFileParser(FtpFileParser parser) {
		_parser = parser;
	}

	/**
	 * @return the parser set, or null: then the client reads the common listing formats itself
	 */
	public FtpFileParser getFtpFileParser() {
		return _parser;
	}

	/**
	 * @param millis connect and read timeout
	 */
	public void setTimeout(int millis) {
		_timeout = millis;
	}

	/**
	 * Connects, logs in and switches to passive mode.
	 *
	 * @param client a new client; for FTPS an FTPSClient set up for the connection type
	 * @param secure true to ask for a protected data channel (FTPS)
	 */
	protected void connect(FTPClient client, boolean secure) throws FtpException {
		_client = client;
		client.addProtocolCommandListener(new ProtocolCommandListener() {
			public void protocolCommandSent(final ProtocolCommandEvent e) {
				fire(l -> l.commandSent(new FtpCommandEvent(FtpSession.this, e.getMessage().trim())));
			}

			public void protocolReplyReceived(final ProtocolCommandEvent e) {
				fire(l -> l.responseReceived(new FtpResponseEvent(FtpSession.this, e.getMessage().trim())));
			}
		});
		try {
			if (_timeout > 0) {
				client.setConnectTimeout(_timeout);
				client.setDefaultTimeout(_timeout);
				client.setDataTimeout(_timeout);
			}
			client.connect(_host, _port);
			if (!FTPReply.isPositiveCompletion(client.getReplyCode())) {
				client.disconnect();
				throw new FtpException("Connection refused by " + _host + ": " + client.getReplyString());
			}
			if (secure) {
				((org.apache.commons.net.ftp.FTPSClient) client).execPBSZ(0);
				((org.apache.commons.net.ftp.FTPSClient) client).execPROT("P");
			}
			if (!client.login(_user, _password)) {
				String reply = client.getReplyString();
				client.disconnect();
				throw new FtpException("Login refused by " + _host + ": " + reply);
			}
			client.enterLocalPassiveMode();
			applyType(null);
		} catch (IOException e) {
			throw failure(e);
		}
		fire(l -> l.connected(new FtpConnectedEvent(this)));
	}

	public boolean isConnected() {
		return _client != null && _client.isConnected();
	}

	public void disconnect() {
		if (!isConnected()) {
			return;
		}
		try {
			_client.logout();
		} catch (IOException e) {
			// the connection is closed below all the same
		}
		try {
			_client.disconnect();
		} catch (IOException e) {
			// nothing left to close
		}
		fire(l -> l.disconnected(new FtpDisconnectedEvent(this)));
	}

	public void setBinary() throws FtpException {
		_binary = true;
		_auto = false;
		applyType(null);
	}

	public void setAscii() throws FtpException {
		_binary = false;
		_auto = false;
		applyType(null);
	}

	/**
	 * @param auto true to pick text or binary by each file's ending
	 */
	protected void setAutoMode(boolean auto) {
		_auto = auto;
	}

	/**
	 * Sets the transfer type on the server: the chosen one, or in auto mode the one the file's
	 * ending asks for.
	 */
	private void applyType(String fileName) throws FtpException {
		if (!isConnected()) {
			return;
		}
		boolean binary = _binary;
		if (_auto && fileName != null) {
			binary = true;
			for (String ending : TEXT_ENDINGS) {
				if (fileName.toLowerCase(Locale.ENGLISH).endsWith(ending)) {
					binary = false;
				}
			}
		}
		try {
			check(_client.setFileType(binary ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE));
		} catch (IOException e) {
			throw failure(e);
		}
	}

	public String getDir() throws FtpException {
		try {
			String dir = _client.printWorkingDirectory();
			check(dir != null);
			return dir;
		} catch (IOException e) {
			throw failure(e);
		}
	}

	public void setDir(String dir) throws FtpException {
		perform(() -> _client.changeWorkingDirectory(dir), l -> l.changeDir(new FtpChangeDirEvent(this)));
	}

	public void makeDir(String name) throws FtpException {
		perform(() -> _client.makeDirectory(name), l -> l.createDir(new FtpCreateDirEvent(this)));
	}

	public void deleteFile(String name) throws FtpException {
		perform(() -> _client.deleteFile(name), l -> l.deleteFile(new FtpDeleteFileEvent(this)));
	}

	/**
	 * Removes a directory; with recursive, its files and subdirectories first.
	 */
	public void deleteDir(String name, boolean recursive) throws FtpException {
		if (recursive) {
			FTPFile[] children;
			try {
				children = list(name, false);
			} catch (IOException e) {
				throw failure(e);
			}
			for (FTPFile child : children) {
				if (child == null || ".".equals(child.getName()) || "..".equals(child.getName())) {
					continue;
				}
				String path = name + "/" + child.getName();
				if (child.isDirectory()) {
					deleteDir(path, true);
				} else {
					deleteFile(path);
				}
			}
		}
		perform(() -> _client.removeDirectory(name), l -> l.deleteDir(new FtpDeleteDirEvent(this)));
	}

	/**
	 * Copies a remote file into the stream, which is left open.
	 */
	public void download(OutputStream out, String fileName) throws FtpException {
		applyType(fileName);
		perform(() -> _client.retrieveFile(fileName, out), l -> l.download(new FtpDownloadEvent(this)));
	}

	/**
	 * Runs one command, fails with the server's reply if it did not succeed, else tells the
	 * listeners.
	 */
	private void perform(Command command, Consumer<FtpListener> event) throws FtpException {
		try {
			check(command.run());
		} catch (IOException e) {
			throw failure(e);
		}
		fire(event);
	}

	/**
	 * A command of the client: true if the server did it.
	 */
	private interface Command {
		boolean run() throws IOException;
	}

	/**
	 * Opens a remote file for reading from the given offset. Closing the stream ends the transfer.
	 */
	protected InputStream openInputStream(String name, long offset) throws FtpException {
		applyType(name);
		try {
			_client.setRestartOffset(offset);
			InputStream in = _client.retrieveFileStream(name);
			check(in != null);
			return new FilterInputStream(in) {
				private boolean _closed;

				public void close() throws IOException {
					if (_closed) {
						return;
					}
					_closed = true;
					super.close();
					endTransfer();
					fire(l -> l.download(new FtpDownloadEvent(FtpSession.this)));
				}
			};
		} catch (IOException e) {
			throw failure(e);
		}
	}

	/**
	 * Opens a remote file for writing: appended to, or written from the given offset. Closing the
	 * stream ends the transfer.
	 */
	protected OutputStream openOutputStream(String name, long offset, boolean append) throws FtpException {
		applyType(name);
		try {
			OutputStream out;
			if (append) {
				out = _client.appendFileStream(name);
			} else {
				_client.setRestartOffset(offset);
				out = _client.storeFileStream(name);
			}
			check(out != null);
			return new FilterOutputStream(out) {
				public void write(byte[] b, int off, int len) throws IOException {
					out.write(b, off, len);
				}

				private boolean _closed;

				public void close() throws IOException {
					if (_closed) {
						return;
					}
					_closed = true;
					super.close();
					endTransfer();
					fire(l -> l.upload(new FtpUploadEvent(FtpSession.this)));
				}
			};
		} catch (IOException e) {
			throw failure(e);
		}
	}

	private void endTransfer() throws IOException {
		if (!_client.completePendingCommand()) {
			throw new IOException("Transfer failed: " + _client.getReplyString());
		}
	}

	/**
	 * Lists the working directory, or the entries matching a wildcard. With a parser set, the raw
	 * LIST lines go through it; otherwise the client reads the common listing formats itself.
	 *
	 * @return FtpFile entries
	 */
	public Enumeration getDirListing() throws FtpException {
		return getDirListing(null);
	}

	public Enumeration getDirListing(String wildcard) throws FtpException {
		Vector<Object> entries = new Vector<Object>();
		try {
			if (_parser != null) {
				StringBuilder lines = new StringBuilder();
				for (FTPFile raw : list(wildcard, true)) {
					lines.append(raw.getRawListing()).append('\n');
				}
				check(FTPReply.isPositiveCompletion(_client.getReplyCode()));
				Enumeration parsed = _parser.parse(new BufferedReader(new StringReader(lines.toString())));
				while (parsed.hasMoreElements()) {
					entries.add(parsed.nextElement());
				}
			} else {
				FTPFile[] files = list(wildcard, false);
				check(FTPReply.isPositiveCompletion(_client.getReplyCode()));
				SimpleDateFormat date = new SimpleDateFormat("MMM d yyyy", Locale.US);
				SimpleDateFormat time = new SimpleDateFormat("HH:mm", Locale.US);
				for (FTPFile f : files) {
					if (f == null) {
						continue;
					}
					String d = f.getTimestamp() == null ? "" : date.format(f.getTimestamp().getTime());
					String t = f.getTimestamp() == null ? "" : time.format(f.getTimestamp().getTime());
					entries.add(new FtpFile(f.getName(), f.getSize(), f.getUser(), f.getGroup(), null, d, t,
							f.isDirectory(), f.isSymbolicLink(), f.getLink(), 0, f.getRawListing()));
				}
			}
		} catch (IOException e) {
			throw failure(e);
		}
		fire(l -> l.listing(new FtpListingEvent(this)));
		return entries.elements();
	}

	/**
	 * Sends LIST and reads the reply: each line as it came, or in the format of the server's
	 * system. The parser is named on each call, since the client keeps the last one it used.
	 *
	 * @param path what to list, or null for the working directory
	 */
	private FTPFile[] list(String path, boolean raw) throws IOException {
		return _client.initiateListParsing(raw ? RawLines.class.getName() : _client.getSystemType(), path).getFiles();
	}

	/**
	 * Sends CCC: the command channel goes on in clear text.
	 */
	protected void sendClearCommandChannel() throws FtpException {
		try {
			check(FTPReply.isPositiveCompletion(((org.apache.commons.net.ftp.FTPSClient) _client).execCCC()));
		} catch (IOException e) {
			throw failure(e);
		}
	}

	private void check(boolean ok) throws FtpException {
		if (!ok) {
			throw new FtpException(_client.getReplyString() == null ? "FTP command failed"
					: _client.getReplyString().trim());
		}
	}

	private FtpException failure(IOException e) {
		if (e instanceof FTPConnectionClosedException) {
			fire(l -> l.connectionLost(new FtpConnectionLostEvent(this)));
		}
		return new FtpException(String.valueOf(e.getMessage()), e);
	}

	private void fire(Consumer<FtpListener> event) {
		for (FtpListener l : new ArrayList<FtpListener>(_listeners)) {
			event.accept(l);
		}
	}

	/**
	 * Keeps each LIST line as it came, for an FtpFileParser to read.
	 */
	public static final class RawLines extends FTPFileEntryParserImpl {
		public FTPFile parseFTPEntry(String entry) {
			FTPFile file = new FTPFile();
			file.setRawListing(entry);
			return file;
		}
	}
}

/*
 * Stand-in for the SFTP client of the same name in the commercial SFTP client library
 * (com.jscape.inet), which no registry serves. It really transfers: the SSH session and the SFTP
 * channel are JSch's.
 */
package com.jscape.inet.sftp;

import com.jscape.inet.sftp.events.SftpChangeDirEvent;
import com.jscape.inet.sftp.events.SftpConnectedEvent;
import com.jscape.inet.sftp.events.SftpCreateDirEvent;
import com.jscape.inet.sftp.events.SftpDeleteDirEvent;
import com.jscape.inet.sftp.events.SftpDeleteFileEvent;
import com.jscape.inet.sftp.events.SftpDisconnectedEvent;
import com.jscape.inet.sftp.events.SftpDownloadEvent;
import com.jscape.inet.sftp.events.SftpListener;
import com.jscape.inet.sftp.events.SftpListingEvent;
import com.jscape.inet.sftp.events.SftpUploadEvent;
import com.jscape.inet.sftp.v3.SftpFile3;
import com.jscape.inet.ssh.util.SshParameters;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;

import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;

public class Sftp {
	private final SshParameters _parameters;
	private final List<SftpListener> _listeners = new ArrayList<SftpListener>();
	private long _timeout;
	private Session _session;
	private ChannelSftp _channel;

	public Sftp(SshParameters parameters) {
		_parameters = parameters;
	}

	public void addSftpListener(SftpListener listener) {
		_listeners.add(listener);
	}

	/**
	 * @param millis connect and read timeout
	 */
	public void setTimeout(long millis) {
		_timeout = millis;
	}

	/**
	 * Logs in with the password and opens the SFTP channel. The server's host key is taken as it
	 * comes: the callers give no list of known hosts.
	 */
	public void connect() throws SftpException {
		try {
			_session = new JSch().getSession(_parameters.getUsername(), _parameters.getHostname(),
					_parameters.getSshPort());
			_session.setPassword(_parameters.getPassword());
			_session.setConfig("StrictHostKeyChecking", "no");
			_session.setConfig("PreferredAuthentications", "password,keyboard-interactive");
			_session.setTimeout((int) _timeout);
			_session.connect((int) _timeout);
			_channel = (ChannelSftp) _session.openChannel("sftp");
			_channel.connect((int) _timeout);
		} catch (JSchException e) {
			disconnect();
			throw new SftpException("Could not connect to " + _parameters.getHostname() + ": " + e.getMessage(), e);
		}
		fire(l -> l.connected(new SftpConnectedEvent(this)));
	}

	public boolean isConnected() {
		return _channel != null && _channel.isConnected();
	}

	public void disconnect() {
		boolean wasConnected = isConnected();
		if (_channel != null) {
			_channel.disconnect();
			_channel = null;
		}
		if (_session != null) {
			_session.disconnect();
			_session = null;
		}
		if (wasConnected) {
			fire(l -> l.disconnected(new SftpDisconnectedEvent(this)));
		}
	}

	/**
	 * SFTP moves bytes as they are and has no text mode, so the transfer modes change nothing.
	 */
	public void setBinary() {
	}

	/**
	 * @see #setBinary()
	 */
	public void setAscii() {
	}

	/**
	 * @see #setBinary()
	 */
	public void setAuto(boolean auto) {
	}

	public String getDir() {
		try {
			return _channel.pwd();
		} catch (com.jcraft.jsch.SftpException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	public void setDir(String dir) throws SftpException {
		perform(() -> _channel.cd(dir), l -> l.changeDir(new SftpChangeDirEvent(this)));
	}

	public void makeDir(String name) throws SftpException {
		perform(() -> _channel.mkdir(name), l -> l.createDir(new SftpCreateDirEvent(this)));
	}

	public void deleteFile(String name) throws SftpException {
		perform(() -> _channel.rm(name), l -> l.deleteFile(new SftpDeleteFileEvent(this)));
	}

	/**
	 * Removes a directory; with recursive, its files and subdirectories first.
	 */
	public void deleteDir(String name, boolean recursive) throws SftpException {
		try {
			if (recursive) {
				for (ChannelSftp.LsEntry child : _channel.ls(name)) {
					if (".".equals(child.getFilename()) || "..".equals(child.getFilename())) {
						continue;
					}
					String path = name + "/" + child.getFilename();
					if (child.getAttrs().isDir()) {
						deleteDir(path, true);
					} else {
						deleteFile(path);
					}
				}
			}
		} catch (com.jcraft.jsch.SftpException e) {
			throw failure(e);
		}
		perform(() -> _channel.rmdir(name), l -> l.deleteDir(new SftpDeleteDirEvent(this)));
	}

	/**
	 * @return SftpFile3 entries of the working directory
	 */
	public Enumeration getDirListing() throws SftpException {
		return getDirListing(".");
	}

	/**
	 * @param wildcard a path whose last part may hold * and ?
	 * @return SftpFile3 entries
	 */
	public Enumeration getDirListing(String wildcard) throws SftpException {
		Vector<SftpFile3> entries = new Vector<SftpFile3>();
		try {
			for (ChannelSftp.LsEntry entry : _channel.ls(wildcard)) {
				entries.add(new SftpFile3(entry.getFilename(), entry.getAttrs()));
			}
		} catch (com.jcraft.jsch.SftpException e) {
			throw failure(e);
		}
		fire(l -> l.dirListing(new SftpListingEvent(this)));
		return entries.elements();
	}

	/**
	 * Copies a remote file into the stream, which is left open.
	 */
	public void download(OutputStream out, String fileName) throws SftpException {
		perform(() -> _channel.get(fileName, out), l -> l.download(new SftpDownloadEvent(this)));
	}

	/**
	 * Opens a remote file for reading from the given offset.
	 */
	public InputStream getInputStream(String name, long offset) throws SftpException {
		try {
			return new FilterInputStream(_channel.get(name, null, offset)) {
				public void close() throws IOException {
					super.close();
					fire(l -> l.download(new SftpDownloadEvent(Sftp.this)));
				}
			};
		} catch (com.jcraft.jsch.SftpException e) {
			throw failure(e);
		}
	}

	/**
	 * Opens a remote file for writing: appended to, or written from the given offset on.
	 */
	public OutputStream getOutputStream(String name, long offset, boolean append) throws SftpException {
		int mode = append ? ChannelSftp.APPEND : offset > 0 ? ChannelSftp.RESUME : ChannelSftp.OVERWRITE;
		try {
			return new FilterOutputStream(_channel.put(name, null, mode, offset)) {
				public void write(byte[] b, int off, int len) throws IOException {
					out.write(b, off, len);
				}

				public void close() throws IOException {
					super.close();
					fire(l -> l.upload(new SftpUploadEvent(Sftp.this)));
				}
			};
		} catch (com.jcraft.jsch.SftpException e) {
			throw failure(e);
		}
	}

	/**
	 * Runs one command and tells the listeners.
	 */
	private void perform(Command command, Consumer<SftpListener> event) throws SftpException {
		try {
			command.run();
		} catch (com.jcraft.jsch.SftpException e) {
			throw failure(e);
		}
		fire(event);
	}

	/**
	 * A command of the SFTP channel.
	 */
	private interface Command {
		void run() throws com.jcraft.jsch.SftpException;
	}

	private SftpException failure(com.jcraft.jsch.SftpException e) {
		return new SftpException(e.getMessage(), e);
	}

	private void fire(Consumer<SftpListener> event) {
		for (SftpListener l : new ArrayList<SftpListener>(_listeners)) {
			event.accept(l);
		}
	}
}

/*
 * Stand-in for the class of the same name in the commercial SFTP client library
 * (com.jscape.inet), which no registry serves: one entry of an SFTP (version 3) directory
 * listing, read from the attributes JSch returns.
 */
package com.jscape.inet.sftp.v3;

import com.jscape.inet.sftp.SftpException;

import java.util.Date;

import com.jcraft.jsch.SftpATTRS;

public class SftpFile3 {
	private final String _filename;
	private final SftpATTRS _attributes;

	public SftpFile3(String filename, SftpATTRS attributes) {
		_filename = filename;
		_attributes = attributes;
	}

	public String getFilename() {
		return _filename;
	}

	public long getFilesize() throws SftpException {
		return _attributes.getSize();
	}

	public boolean isDirectory() throws SftpException {
		return _attributes.isDir();
	}

	/**
	 * @return the time of the last change
	 */
	public Date getDate() throws SftpException {
		return new Date(_attributes.getMTime() * 1000L);
	}

	public String toString() {
		return _filename;
	}
}

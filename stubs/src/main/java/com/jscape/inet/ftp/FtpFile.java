/*
 * Stand-in for the class of the same name in the commercial FTP client library
 * (com.jscape.inet), which no registry serves: one entry of a directory listing.
 */
package com.jscape.inet.ftp;

import java.io.Serializable;

public class FtpFile implements Serializable {
	private static final long serialVersionUID = 1L;

	private final String _filename;
	private final long _filesize;
	private final String _owner;
	private final String _group;
	private final String _permissions;
	private final String _date;
	private final String _time;
	private final boolean _directory;
	private final boolean _link;
	private final String _linkTarget;
	private final String _line;

	/**
	 * @param date the date as the listing gives it (for the client's own listings "MMM d yyyy")
	 * @param time the time as the listing gives it (for the client's own listings "HH:mm")
	 * @param fileCaps kept for the signature; the listings this client reads carry no such flags
	 * @param line the raw listing line
	 */
	public FtpFile(String filename, long filesize, String owner, String group, String permissions,
			String date, String time, boolean directory, boolean link, String linkTarget, int fileCaps,
			String line) {
		_filename = filename;
		_filesize = filesize;
		_owner = owner;
		_group = group;
		_permissions = permissions;
		_date = date;
		_time = time;
		_directory = directory;
		_link = link;
		_linkTarget = linkTarget;
		_line = line;
	}

	public String getFilename() {
		return _filename;
	}

	public long getFilesize() {
		return _filesize;
	}

	public String getDate() {
		return _date;
	}

	public String getTime() {
		return _time;
	}

	public boolean isDirectory() {
		return _directory;
	}

	public String toString() {
		if (_line != null) {
			return _line;
		}
		return (_directory ? "d " : "- ") + _permissions + " " + _owner + " " + _group + " " + _filesize
				+ " " + _date + " " + _time + " " + _filename + (_link ? " -> " + _linkTarget : "");
	}
}

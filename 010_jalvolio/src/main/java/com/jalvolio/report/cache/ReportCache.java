/*
 * Stands for one cached report result kept as a file: it holds the file's directory, name and
 * last-modified time, and get() opens that file and deserializes it into an object, turning file
 * errors into ReportException.
 */
package com.jalvolio.report.cache;

import com.jalvolio.file.FileException;
import com.jalvolio.file.FileInfo;
import com.jalvolio.file.FileManager;
import com.jalvolio.report.ReportException;
import com.jalvolio.util.ObjectUtil;

import java.io.InputStream;
import java.util.Date;

public class ReportCache {
	private String _directory;
	private String _name;
	private Date _date;

	ReportCache(String directory, FileInfo fileInfo) {
		_directory = directory;
		_name = fileInfo.getName();

		long lastModified = fileInfo.getLastModified();
		// Turns the file's millisecond timestamp into a Date.
		_date = new Date();
		_date.setTime(lastModified);
	}

	public String getName() {
		return _name;
	}

	public Date getDate() {
		return _date;
	}

	public Object get() throws ReportException {
		try {
			InputStream is = FileManager.getInputStream(_directory, _name);
			return ObjectUtil.deserialize(is);
		} catch(FileException e) {
			throw new ReportException(e);
		}
	}
}

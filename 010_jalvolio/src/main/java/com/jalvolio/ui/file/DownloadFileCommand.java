/*
 * Wraps file or workbook content as an Echo2 Download that is active as soon as it is built and
 * records the current user id. Each constructor turns its source into an input stream, a content
 * type, a name and a size. It hands these to a private DownloadProvider, whose writeFile copies
 * the stream to the response. Workbooks are first written fully into memory, so their reported
 * size is the exact byte count.
 */
package com.jalvolio.ui.file;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.excel.ExcelWorkbook;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StreamUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;

import nextapp.echo2.app.filetransfer.Download;
import nextapp.echo2.app.filetransfer.DownloadProvider;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class DownloadFileCommand extends Download {
	private static final Logger s_log = Logger.getLogger(DownloadFileCommand.class.getName());
	
	private String _userId = null;

	public DownloadFileCommand(ExcelWorkbook wb, String fileName) {
		this(wb.getWorkbook(), fileName);
	}
	
	public DownloadFileCommand(HSSFWorkbook wb, String fileName) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			// A write failure is rethrown as an unchecked exception, so no command is built around
			// a partial workbook.
			wb.write(baos);
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		}
		
		ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
		// The number of bytes written to the buffer becomes the reported download size.
		int size = baos.size();
		
		setProvider(new MyDownloadProvider(is, "application/msexcel", fileName, size));

		// activate the download immediately
		setActive(true);
		// The user id is taken from the application instance that is current while the command is
		// constructed.
		_userId = Application.getInstance().getUserId();
	}

	public DownloadFileCommand(XSSFWorkbook wb, String fileName) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try {
			wb.write(baos);
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		}
		
		ByteArrayInputStream is = new ByteArrayInputStream(baos.toByteArray());
		int size = baos.size();
		
		setProvider(new MyDownloadProvider(is, "application/vnd-ms.excel", fileName, size));

		// activate the download immediately
		setActive(true);
		_userId = Application.getInstance().getUserId();
	}

	/**
	 * The caller must pass an open stream. The size is stored as given and is not checked against
	 * the stream's real length.
	 */
	public DownloadFileCommand(InputStream is, String contentType, String fileName, long size) {
		// wrap in a buffered stream unless already buffered
		if (!(is instanceof BufferedInputStream)) {
			is = new BufferedInputStream(is);
		}

		setProvider(new MyDownloadProvider(is, contentType, fileName, size));

		// activate the download immediately
		setActive(true);
		_userId = Application.getInstance().getUserId();
	}

	public DownloadFileCommand(File f, String contentType) {
		FileInputStream fis = null;
		
		// A missing file is rethrown as RMRuntimeException before any provider is set.
		try {
			fis = new FileInputStream(f);
		} catch (FileNotFoundException e) {
			throw new RMRuntimeException(e);
		}
		
		BufferedInputStream is = new BufferedInputStream(fis);
		String fileName = f.getName();
		int size = (int) f.length();
		
		setProvider(new MyDownloadProvider(is, contentType, fileName, size));

		// activate the download immediately
		setActive(true);
		_userId = Application.getInstance().getUserId();
	}

	public String getUserId() {
		return _userId;
	}

	private static final class MyDownloadProvider implements DownloadProvider, Serializable {
		private String _contentType;
		private String _fileName;
		private long _size;
		/**
		 * The stream is transient because it cannot be serialized, so after deserialization this
		 * field is null.
		 */
		private transient InputStream _is;

		private MyDownloadProvider(InputStream is, String contentType, String fileName, long size) {
			_is = is;
			_contentType = contentType;
			_fileName = fileName;
			_size = size;
		}

		public String getContentType() {
			return _contentType;
		}

		public String getFileName() {
			return _fileName;
		}

		public int getSize() {
			return (int) _size;
		}

		/**
		 * Every failure is logged and swallowed, including one from a null stream, so the caller
		 * sees no exception. StreamUtil.copy closes the input stream once writing ends.
		 */
		public void writeFile(OutputStream os) throws IOException {
			try {
				// The output stream is flushed and closed only if the whole copy completes;
				// otherwise control jumps to the catch.
				StreamUtil.copy(_is, os);

				os.flush();
				os.close();
			} catch (Throwable t) {
				s_log.error(t);
			}
		}
	}
}

/*
 * Copies bytes between classpath resources, files, strings and streams; each copy overload ends in
 * the InputStream-to-OutputStream copy, which buffers, can cap the byte count and closes both
 * streams. The file copies open files through the stream factories in binary mode, and the string
 * conversions use the platform default charset.
 */
package com.jalvolio.util;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileInputStreamFactory;
import com.jalvolio.file.FileOutputStreamFactory;
import com.jalvolio.file.TransferMode;
import com.jalvolio.log.Logger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public class StreamUtil {
	private static final Logger s_log = Logger.getLogger(StreamUtil.class
			.getName());

	private StreamUtil() {
		super();
	}

	/**
	 * Resolves against the current thread's context class loader; a missing resource logs a
	 * warning and returns null instead of throwing.
	 */
	public static InputStream getStream(String resource) {
		URL url = Thread.currentThread().getContextClassLoader().getResource(
				resource);
		if (url == null) {
			s_log.warn("Resource \"" + resource + "\" not found!");
			return null;
		}

		try {
			return url.openStream();
		} catch (IOException e) {
			throw new RMRuntimeException(e);
		}
	}

	public static String getString(String resource) throws RMException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		copy(getStream(resource), baos);
		return baos.toString();
	}

	public static void copy(File in, OutputStream out) throws RMException {
		copy(in, out, -1);
	}

	public static void copy(File in, OutputStream out, int maxBytes)
			throws RMException {
		copy(FileInputStreamFactory.getInstance().getInputStream(in,
				TransferMode.BINARY), out, maxBytes);
	}

	public static void copy(InputStream in, File out) throws RMException {
		copy(in, out, -1);
	}

	/**
	 * An existing target file is deleted before the output stream is opened.
	 */
	public static void copy(InputStream in, File out, int maxBytes)
			throws RMException {
		// Delete the file first if it already exists.
		if (out.exists()) {
			out.delete();
		}

		copy(in, FileOutputStreamFactory.getInstance().getOutputStream(out,
				TransferMode.BINARY), maxBytes);
	}

	public static void copy(File in, File out) throws RMException {
		copy(in, out, -1);
	}

	public static void copy(File in, File out, int maxBytes) throws RMException {
		copy(FileInputStreamFactory.getInstance().getInputStream(in,
				TransferMode.BINARY), FileOutputStreamFactory.getInstance()
				.getOutputStream(out, TransferMode.BINARY), maxBytes);
	}

	public static void copy(InputStream in, OutputStream out)
			throws RMException {
		copy(in, out, -1);
	}

	/**
	 * Closes both streams when done, including ones the caller passed in, so they cannot be reused
	 * afterwards. A maxBytes of zero or less copies everything.
	 */
	public static void copy(InputStream in, OutputStream out, int maxBytes)
			throws RMException {
		int chunkSize = 10240;
		byte[] buffer = new byte[chunkSize];

		if (!(in instanceof BufferedInputStream)) {
			in = new BufferedInputStream(in);
		}

		if (!(out instanceof BufferedOutputStream)) {
			out = new BufferedOutputStream(out);
		}

		try {
			int totalBytesRead = 0;
			int bytesRead = in.read(buffer);
			while (bytesRead > 0) {
				// If maxBytes is in force, no more than
				// "maxBytes - totalBytesRead"
				// can be written to the OutputStream, so write no more than
				// that.
				totalBytesRead += bytesRead;
				// With maxBytes 15000 and full 10240-byte reads, the first chunk is written whole
				// (total 10240); the second brings the total to 20480, so only 10240 - 5480 = 4760
				// bytes are written and the loop stops at exactly 15000.
				if (maxBytes > 0 && totalBytesRead > maxBytes) {
					// Only write as many bytes as are allowed.
					bytesRead = bytesRead - (totalBytesRead - maxBytes);
				}

				out.write(buffer, 0, bytesRead);
				if (maxBytes > 0 && totalBytesRead > maxBytes) {
					break;
				}

				bytesRead = in.read(buffer);
			}

			out.flush();
		} catch (IOException e) {
			throw new RMException(e);
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}

			try {
				out.close();
			} catch (IOException e) {
			}
		}
	}

	public static String getString(InputStream is) throws RMException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		copy(is, baos);
		byte[] bytes = baos.toByteArray();
		return new String(bytes);
	}

	public static void copy(String in, File out) throws RMException {
		// The string is encoded with the platform default charset.
		ByteArrayInputStream bais = new ByteArrayInputStream(in.getBytes());
		copy(bais, out);
	}

	public static String getString(File f) throws RMException {
		try {
			// Opens the file directly rather than through FileInputStreamFactory; the copy closes
			// it.
			FileInputStream fis = new FileInputStream(f);
			return getString(fis);
		} catch (FileNotFoundException e) {
			throw new RMException(e);
		}
	}
}

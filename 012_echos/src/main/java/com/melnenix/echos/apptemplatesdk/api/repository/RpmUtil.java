package com.melnenix.echos.apptemplatesdk.api.repository;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * Reads template package archives out of RPM files without the rpm tools, for hosts that have
 * none. Only gzip-compressed payloads in the cpio "newc" format are read.
 */
public final class RpmUtil {

	private static final int LEAD_LENGTH = 96;
	private static final int HEADER_MAGIC = 0x8EADE8;

	private RpmUtil() {
	}

	/**
	 * Writes the first ".zip" file of the RPM's payload into the directory.
	 * 
	 * @return the extracted zip, or null when the payload holds none or cannot be read
	 */
	public static File extractZipFromRpm(File rpm, File targetDir) throws IOException {
		DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(rpm)));
		try {
			// The fixed-size lead comes first and is not needed here.
			IOUtils.skipFully(in, LEAD_LENGTH);
			int signatureLength = skipHeader(in);
			// the signature header is padded to a multiple of 8 bytes
			IOUtils.skipFully(in, (8 - signatureLength % 8) % 8);
			skipHeader(in);
			in.mark(2);
			// Checks for the gzip magic bytes; any other compression gives null.
			if (in.readUnsignedByte() != 0x1f || in.readUnsignedByte() != 0x8b) {
				return null;
			}
			// Rewinds so that GZIPInputStream also sees the two magic bytes.
			in.reset();
			return extractZipFromCpio(new DataInputStream(new GZIPInputStream(in)), targetDir);
		} catch (EOFException e) {
			return null;
		} finally {
			IOUtils.closeQuietly(in);
		}
	}

	/**
	 * Skips one header structure and returns its length.
	 */
	private static int skipHeader(DataInputStream in) throws IOException {
		// The top three bytes hold the magic; the low byte is dropped.
		int magic = in.readInt() >>> 8;
		if (magic != HEADER_MAGIC) {
			throw new IOException("Not an RPM header");
		}
		in.readInt(); // reserved
		int indexCount = in.readInt();
		int dataLength = in.readInt();
		// A 16-byte intro, 16 bytes per index entry, then the data. For example, 5 entries and 200
		// data bytes give 16 + 80 + 200 = 296.
		int length = 16 + indexCount * 16 + dataLength;
		IOUtils.skipFully(in, length - 16);
		return length;
	}

	private static File extractZipFromCpio(DataInputStream in, File targetDir) throws IOException {
		byte[] header = new byte[110];
		while (true) {
			in.readFully(header);
			String text = new String(header, "US-ASCII");
			// Accepts both the "070701" and the "070702" newc magic.
			if (!text.startsWith("07070")) {
				return null;
			}
			long fileSize = Long.parseLong(text.substring(54, 62), 16);
			int nameSize = Integer.parseInt(text.substring(94, 102), 16);
			byte[] nameBytes = new byte[nameSize];
			in.readFully(nameBytes);
			// The stored name ends in a NUL byte, which is left out.
			String name = new String(nameBytes, 0, nameSize - 1, "UTF-8");
			// Header and name are padded to 4 bytes. A name size of 11 gives 121 bytes, so 3
			// padding bytes are skipped.
			IOUtils.skipFully(in, pad4(110 + nameSize));
			if ("TRAILER!!!".equals(name)) {
				return null;
			}
			if (name.toLowerCase().endsWith(".zip")) {
				// Directory parts of the payload path are dropped, and the zip is written directly
				// into targetDir.
				File zip = new File(targetDir, new File(name).getName());
				OutputStream out = FileUtils.openOutputStream(zip);
				try {
					// Copies at most fileSize bytes, leaving the stream at the end of this entry.
					IOUtils.copyLarge(in, out, 0, fileSize);
				} finally {
					out.close();
				}
				return zip;
			}
			// File data is also padded to a multiple of 4 bytes.
			IOUtils.skipFully(in, fileSize + pad4(fileSize));
		}
	}

	private static long pad4(long length) {
		return (4 - length % 4) % 4;
	}
}

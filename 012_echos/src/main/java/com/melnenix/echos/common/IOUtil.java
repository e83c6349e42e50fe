package com.melnenix.echos.common;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.FileUtils;

/**
 * File helpers of the SDK. Temporary directories, copying, deleting and zipping are those of the
 * build tooling's IOUtil, which this class hands on to.
 */
public final class IOUtil {

	private IOUtil() {
	}

	/**
	 * Creates a new, empty temporary directory.
	 */
	public static File getTempDir() throws FileNotFoundException {
		return com.melnenix.pebbles.util.IOUtil.getTempDir();
	}

	/**
	 * Deletes a file, or a directory with everything in it.
	 */
	public static void delete(File f) {
		com.melnenix.pebbles.util.IOUtil.delete(f);
	}

	public static void copyFile(File src, File dest) throws IOException {
		com.melnenix.pebbles.util.IOUtil.copyFile(src, dest);
	}

	/**
	 * Writes the stream to the file, creating parent directories, and closes the stream.
	 */
	public static void copyInputStreamToFile(InputStream in, File dest) throws IOException {
		FileUtils.copyInputStreamToFile(in, dest);
	}

	/**
	 * Zips the given files and directories into one archive, each at the top level under its own
	 * name (a directory with everything in it).
	 */
	public static void zip(File[] files, File zipFile) throws IOException {
		// The staging directory puts every entry at the top level of the archive under its own
		// name. Two inputs with the same name map to the same staging path.
		File staging = getTempDir();
		try {
			for (File f : files) {
				// Only the last path element is kept. A directory therefore keeps its own name but
				// not its parents.
				File target = new File(staging, f.getName());
				if (f.isDirectory()) {
					com.melnenix.pebbles.util.IOUtil.copyAll(f, target);
				} else {
					copyFile(f, target);
				}
			}
			com.melnenix.pebbles.util.IOUtil.zip(staging, zipFile, false);
		} finally {
			// The staging copy is removed even when copying or zipping throws.
			delete(staging);
		}
	}
}

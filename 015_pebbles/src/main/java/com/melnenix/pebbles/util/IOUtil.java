package com.melnenix.pebbles.util;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.CheckedInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * File helpers shared by the scanner, the patch generator and the merger: temporary directories,
 * recursive copy and delete, zip and unzip.
 */
public class IOUtil {

	/**
	 * 64 KiB serves both as the transfer buffer and as the output buffer for written files.
	 */
	private static final int BUFFER_SIZE = 64 * 1024;

	/**
	 * When set, files written by copy and unzip are flushed and then closed by a background
	 * thread, so a long run of small files does not wait on each close.
	 */
	private static volatile Boolean asyncFileClose = Boolean.FALSE;

	/**
	 * Created on first use in closeLater under the class lock. Its single thread closes files in
	 * the order they were handed over.
	 */
	private static ExecutorService closer = null;

	private IOUtil() {
	}

	public static Boolean isAsyncFileCloseEnabled() {
		return asyncFileClose;
	}

	public static void enableAsyncFileClosing(Boolean enable) {
		// Null counts as off.
		asyncFileClose = Boolean.TRUE.equals(enable);
	}

	/**
	 * Creates a new, empty directory under <code>java.io.tmpdir</code>; each call gives another one.
	 */
	public static File getTempDir() throws FileNotFoundException {
		try {
			// The temp file reserves a unique name; deleting it and making a directory there gives
			// the new directory. Any failure ends in FileNotFoundException.
			File f = File.createTempFile("pebbles", ".tmp");
			if (f.delete() && f.mkdir()) {
				return f;
			}
			throw new FileNotFoundException("Could not create temporary directory [" + f.getAbsolutePath() + "]");
		} catch (FileNotFoundException e) {
			throw e;
		} catch (IOException e) {
			throw new FileNotFoundException("Could not create temporary directory: " + e.getMessage());
		}
	}

	/**
	 * Deletes a file, or a directory with everything in it. A null or missing file is ignored.
	 */
	public static void delete(File f) {
		if (f == null) {
			return;
		}
		// listFiles gives null for a plain file or a missing path, which ends the recursion.
		// Children go first because a directory that is not empty cannot be deleted. Failed
		// deletes are not reported.
		File[] children = f.listFiles();
		if (children != null) {
			for (File child : children) {
				delete(child);
			}
		}
		f.delete();
	}

	/**
	 * Copies one file, creating the parent directories of the destination.
	 */
	public static void copyFile(File src, File dest) throws IOException {
		// copy closes the input stream, including when writing fails.
		copy(new FileInputStream(src), dest);
	}

	/**
	 * Copies everything inside srcDir into destDir.
	 */
	public static void copyAll(File srcDir, File destDir) throws IOException {
		File[] children = srcDir.listFiles();
		if (children == null) {
			throw new IOException("Not a directory [" + srcDir.getAbsolutePath() + "]");
		}
		if (!destDir.isDirectory() && !destDir.mkdirs()) {
			throw new IOException("Could not create directory [" + destDir.getAbsolutePath() + "]");
		}
		for (File child : children) {
			File dest = new File(destDir, child.getName());
			if (child.isDirectory()) {
				copyAll(child, dest);
			} else {
				copyFile(child, dest);
			}
		}
	}

	public static void unzip(File outDir, ZipFile zf) throws IOException {
		unzip(outDir, zf, null, null);
	}

	/**
	 * Extracts every entry of the zip into outDir. With a filter class, each entry is read through
	 * a new instance made with the constructor (InputStream, File, args...), the File being the
	 * entry's extracted file; the filter is closed once the entry is written.
	 */
	public static void unzip(File outDir, ZipFile zf, Class<? extends FileAwareInputStreamFilter> filterClass,
			Object[] args) throws IOException {
		// A null args array means no extra constructor arguments.
		Object[] filterArgs = (args == null) ? new Object[0] : args;
		Constructor<?> filterConstructor = null;
		if (filterClass != null) {
			// The constructor is looked up before the loop, so a filter class without one fails
			// before anything is extracted.
			filterConstructor = findFilterConstructor(filterClass, filterArgs.length);
		}
		// Canonical paths resolve ".." and links. The trailing separator keeps a sibling such as
		// /out2 from passing as part of /out.
		String base = outDir.getCanonicalPath();
		String basePrefix = base.endsWith(File.separator) ? base : base + File.separator;
		Enumeration<? extends ZipEntry> entries = zf.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			File dest = new File(outDir, entry.getName());
			String destPath = dest.getCanonicalPath();
			// An entry that resolves to outDir itself, e.g. "./", is allowed; anything outside it,
			// e.g. "../x", is refused before it is written.
			if (!destPath.equals(base) && !destPath.startsWith(basePrefix)) {
				throw new IOException("Zip entry outside target directory [" + entry.getName() + "]");
			}
			if (entry.isDirectory()) {
				if (!dest.isDirectory() && !dest.mkdirs()) {
					throw new IOException("Could not create directory [" + dest.getAbsolutePath() + "]");
				}
				continue;
			}
			InputStream in = zf.getInputStream(entry);
			if (filterConstructor != null) {
				// With args {a, b}, this gives {in, dest, a, b}.
				Object[] cArgs = new Object[filterArgs.length + 2];
				cArgs[0] = in;
				cArgs[1] = dest;
				System.arraycopy(filterArgs, 0, cArgs, 2, filterArgs.length);
				try {
					in = (InputStream) filterConstructor.newInstance(cArgs);
				} catch (Exception e) {
					// The filter never took the entry stream, so it is closed here; copy will not
					// see it.
					in.close();
					throw new IOException("Could not create filter [" + filterClass.getName() + "]", e);
				}
			}
			// Parent directories are created by copy, so file entries work even when the zip has
			// no directory entries.
			copy(in, dest);
		}
	}

	private static Constructor<?> findFilterConstructor(
			Class<? extends FileAwareInputStreamFilter> filterClass, int argCount) throws IOException {
		for (Constructor<?> c : filterClass.getConstructors()) {
			Class<?>[] types = c.getParameterTypes();
			// Only the count and the first two types are checked. Extra arguments of the wrong
			// type make newInstance fail, and that failure is reported as an IOException.
			if (types.length == argCount + 2 && types[0] == InputStream.class && types[1] == File.class) {
				return c;
			}
		}
		throw new IOException("No constructor (InputStream, File, " + argCount + " more) in [" + filterClass.getName() + "]");
	}

	/**
	 * Zips the contents of dir into zipFile, entry names relative to dir; with includeDir they
	 * start with the name of dir itself.
	 */
	public static void zip(File dir, File zipFile, boolean includeDir) throws IOException {
		zip(dir, zipFile, includeDir, Collections.<Pattern>emptySet(), Collections.<File>emptySet());
	}

	/**
	 * As {@link #zip(File, File, boolean)}; entries whose name matches one of toStore are stored
	 * uncompressed, and the files and directories in toExclude are left out.
	 */
	public static void zip(File dir, File zipFile, boolean includeDir, Set<Pattern> toStore, Set<File> toExclude)
			throws IOException {
		File[] children = dir.listFiles();
		if (children == null) {
			throw new IOException("Not a directory [" + dir.getAbsolutePath() + "]");
		}
		mkParentDirs(zipFile);
		// The zip file is only created once dir is known to be a directory.
		ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
		try {
			// Zip entry names always use "/", whatever the platform separator is.
			String prefix = includeDir ? dir.getName() + "/" : "";
			if (includeDir) {
				out.putNextEntry(new ZipEntry(prefix));
				out.closeEntry();
			}
			for (File child : children) {
				addToZip(out, child, prefix, toStore, toExclude);
			}
		} finally {
			out.close();
		}
	}

	private static void addToZip(ZipOutputStream out, File f, String prefix, Set<Pattern> toStore,
			Set<File> toExclude) throws IOException {
		// Checked both as given and as absolute, since File equality compares path text; a
		// relative or an absolute path in toExclude still matches.
		if (toExclude.contains(f) || toExclude.contains(f.getAbsoluteFile())) {
			return;
		}
		String name = prefix + f.getName();
		if (f.isDirectory()) {
			// Directory entries are written even for empty directories, so these survive a round
			// trip.
			out.putNextEntry(new ZipEntry(name + "/"));
			out.closeEntry();
			File[] children = f.listFiles();
			if (children != null) {
				for (File child : children) {
					addToZip(out, child, name + "/", toStore, toExclude);
				}
			}
			return;
		}
		ZipEntry entry = new ZipEntry(name);
		entry.setTime(f.lastModified());
		// A stored entry needs its size and CRC before putNextEntry, which costs one extra read of
		// the file. The first matching pattern wins, and it must match the whole name with its
		// prefix, e.g. dir/lib/a.jar.
		for (Pattern p : toStore) {
			if (p.matcher(name).matches()) {
				entry.setMethod(ZipEntry.STORED);
				entry.setSize(f.length());
				entry.setCrc(crc(f));
				break;
			}
		}
		out.putNextEntry(entry);
		InputStream in = new BufferedInputStream(new FileInputStream(f));
		try {
			transfer(in, out);
		} finally {
			in.close();
		}
		out.closeEntry();
	}

	private static long crc(File f) throws IOException {
		CheckedInputStream in = new CheckedInputStream(new FileInputStream(f), new CRC32());
		try {
			// The output is thrown away; the file is read only to feed the checksum.
			transfer(in, new OutputStream() {
				public void write(int b) {
				}

				public void write(byte[] b, int off, int len) {
				}
			});
		} finally {
			in.close();
		}
		// The checksum is kept in the CRC32 object, so it can still be read after the stream is
		// closed.
		return in.getChecksum().getValue();
	}

	private static void transfer(InputStream in, OutputStream out) throws IOException {
		byte[] buff = new byte[BUFFER_SIZE];
		int read;
		// read returns 0 only for an empty buffer, so the loop runs until -1.
		while ((read = in.read(buff)) > -1) {
			out.write(buff, 0, read);
		}
	}

	/**
	 * Writes the stream to dest and closes the stream; the file itself is closed in the background
	 * when asynchronous closing is on.
	 */
	private static void copy(InputStream in, File dest) throws IOException {
		OutputStream out = null;
		try {
			mkParentDirs(dest);
			out = new BufferedOutputStream(new FileOutputStream(dest), BUFFER_SIZE);
			transfer(in, out);
			// Flushing here means write errors are raised to the caller, not in the background
			// close.
			out.flush();
		} finally {
			in.close();
			if (out != null) {
				// Errors from a background close are only printed.
				if (Boolean.TRUE.equals(asyncFileClose)) {
					closeLater(out);
				} else {
					out.close();
				}
			}
		}
	}

	private static void mkParentDirs(File f) throws IOException {
		// The absolute form gives a bare name such as x.zip the working directory as its parent
		// instead of null.
		File parent = f.getAbsoluteFile().getParentFile();
		if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
			throw new IOException("Could not create directory [" + parent.getAbsolutePath() + "]");
		}
	}

	private static synchronized void closeLater(final Closeable c) {
		if (closer == null) {
			closer = Executors.newSingleThreadExecutor(new ThreadFactory() {
				public Thread newThread(Runnable r) {
					Thread t = new Thread(r, "IOUtilFileCloser");
					// Daemon threads do not keep the JVM alive.
					t.setDaemon(true);
					return t;
				}
			});
		}
		closer.execute(new Runnable() {
			public void run() {
				try {
					c.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});
	}
}

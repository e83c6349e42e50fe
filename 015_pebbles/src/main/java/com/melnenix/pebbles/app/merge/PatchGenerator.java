/*
 * Builds a patch from an archive directory. Every path the differ reports as new, modified or
 * always included is copied from the archive into the output location, the delete handler runs,
 * and a manifest of changes is written under PATCH_META. The overridable postprocess hook then
 * runs, and the output directory is zipped into a temporary file that replaces it. The output path
 * therefore serves first as a directory and then as the finished zip.
 */
package com.melnenix.pebbles.app.merge;

import com.melnenix.pebbles.app.BuildDiffer;
import com.melnenix.pebbles.util.IOUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Generates patches from a <code>BuildDiffer</code>
 *
 * @see BuildDiffer
 */
public class PatchGenerator implements Runnable {
	
	/**
	 * Set to the no-op default on first use by getDeleteHandler; because the field is private, a
	 * subclass can supply another handler only by overriding that getter.
	 */
	private PatchGeneratorDeleteHandler deleteHandler = null;
	private final File archive;
	private final BuildDiffer differ;
	private final File output;

	public PatchGenerator(File archive, BuildDiffer differ, File output) {
	    this.archive = archive;
	    this.differ = differ;
	    this.output = output;
    }

    public void run() {
		// An existing output is refused because this same path is later deleted and replaced by
		// the zip.
		if (output.exists()) {
			throw new IllegalArgumentException("Output location already exists [" + output.getAbsolutePath() + "]");
		}
		// The parent must exist because the temporary zip is created there before being renamed to
		// the output name.
		File parent = output.getParentFile();
		if (!parent.exists() && !parent.mkdirs()) {
			throw new IllegalStateException("Cannot create parent directory for output file [" + output.getAbsolutePath() + "]");
		}

		// Paths are relative to the archive directory; the modified and always-included paths are
		// appended to the collection returned for new files.
		Collection<String> deltaFiles;
		try {
			deltaFiles = differ.getNewFiles();
			deltaFiles.addAll(differ.getModifiedFiles());
			deltaFiles.addAll(differ.getAlwaysIncludedFiles());
		} catch (SQLException e) {
			throw new RuntimeException("Error getting files for delta.", e);
		}

		Iterator<String> iter = deltaFiles.iterator();
		while (iter.hasNext()) {
			String relativePath = iter.next();
			File src = new File(archive, relativePath);
			File dest = new File(output, relativePath);
			try {
				// Files are copied, while directories are only created when absent, so a directory
				// the differ lists still appears in the patch even when it is empty.
				if (!src.isDirectory()) {
					IOUtil.copyFile(src, dest);
				} else if (!dest.exists()) {
					if (!dest.mkdirs()) {
						throw new IOException("Could not create directory [" + dest.getAbsolutePath() + "]");
					}
				}
			} catch (IOException e) {
				// A copy failure removes the partly built output, so a rerun does not fail the
				// existence check above.
				IOUtil.delete(output);
				throw new RuntimeException("Error while copying files to output location [" + output.getAbsolutePath() + "]", e);
			}
		}

		// Runs after the copy, so the handler sees the populated output directory, and before the
		// manifest is written and the output compressed.
		getDeleteHandler().handleDeletes(archive, differ, output);

		writeManifest(new File(output, "PATCH_META/MANIFEST"));

		postprocess(output);
		File tmpDest = null;
		try {
			// The temporary zip sits beside the output and is named after the archive, so the
			// final rename stays within one directory.
			tmpDest = File.createTempFile(archive.getName(), "tmp", parent);
			IOUtil.zip(output, tmpDest, false);
			IOUtil.delete(output);
			// A failed rename is only reported: the output directory is already deleted, so the
			// zip then exists only under its temporary name.
			boolean didRename = tmpDest.renameTo(output);
			if (!didRename) {
				System.err.println("Could not rename [" + tmpDest.getAbsolutePath() + "]");
			}
		} catch (IOException e) {
			IOUtil.delete(tmpDest);
			throw new RuntimeException("Error while compressing [" + output.getAbsolutePath() + "]", e);
		}
	}

	/**
	 * Synchronized so that concurrent callers share one lazily created default handler.
	 */
	public synchronized PatchGeneratorDeleteHandler getDeleteHandler() {
	    if (deleteHandler == null) {
	    	deleteHandler = new DefaultDeleteHandler();
	    }
	    return deleteHandler;
    }

	/**
	 * Writes modified records first, then new ones, then removals, one line per entry, each
	 * starting with its quoted operation character, the format PatchManifest parses.
	 */
	public void writeManifest(File outputFile) {
		PrintWriter out = null;
		try {
			File dir = outputFile.getParentFile();
			if (!dir.exists()) {
				if (!dir.mkdirs()) {
					throw new RuntimeException("Could not create directory [" + dir.getAbsolutePath() + "]");
				}
			}
			out = new PrintWriter(new FileOutputStream(outputFile));

			Collection<List<String>> modifiedFiles;
			try {
				modifiedFiles = differ.getModifiedFilesWithHashes();
				writeListToFile(out, "~", modifiedFiles);
			} catch (SQLException e) {
				e.printStackTrace();
				throw new RuntimeException("Error getting modified files", e);
			}

			Collection<List<String>> newFiles;
			try {
				newFiles = differ.getNewFilesWithHashes(true);
				writeListToFile(out, "+", newFiles);
			} catch (SQLException e) {
				e.printStackTrace();
				throw new RuntimeException("Error getting new files", e);
			}

			Collection<String> removedFiles;
			try {
				removedFiles = differ.getRemovedFiles();
				writeToFile(out, "-", removedFiles);
			} catch (SQLException e) {
				e.printStackTrace();
				throw new RuntimeException("Error getting removed files", e);
			}
		} catch (Exception e) {
			// The partial manifest is deleted and the failure rethrown, which stops run before
			// anything is compressed.
			out = null;
			IOUtil.delete(outputFile);
			throw new RuntimeException("Failed to write output to [" + outputFile.getAbsolutePath() + "]", e);
		} finally {
			if (out != null) {
				out.flush();
				out.close();
			}
		}
	}

	/**
	 * Writes removal records as two quoted fields; for example, operation - with path docs/old.txt
	 * gives "-","docs/old.txt".
	 */
	private void writeToFile(PrintWriter out, String operation, Collection<String> records) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (String record : records) {
			sb.setLength(0);
			sb.append('"').append(operation).append('"').append(',').append('"')
					.append(record).append('"');
			out.println(sb.toString());
		}
	}

	/**
	 * Writes the quoted operation and then each column after a comma; a null column leaves its
	 * field empty, so ["conf", null] under + becomes "+","conf", which PatchManifest reads as an
	 * entry with no hash.
	 */
	private void writeListToFile(PrintWriter out, String operation, Collection<List<String>> records) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (List<String> record : records) {
			sb.setLength(0);
			sb.append('"');
			sb.append(operation);
			sb.append('"');
			if (record.size() > 0) {
				for (String column : record) {
					sb.append(',');
					if (column != null) {
						sb.append('"');
						sb.append(column);
						sb.append('"');
					}
				}
			} else {
				// An empty record still gets a comma, so every line has a separator after the
				// operation field.
				sb.append(',');
			}
			out.println(sb.toString());
		}
	}

	/**
	 * Leaves the output untouched, so removed files are recorded only as - lines in the manifest.
	 */
	private static class DefaultDeleteHandler implements PatchGeneratorDeleteHandler {

		public void handleDeletes(File archive, BuildDiffer differ, File output) {
			// do nothing by default
		}
	}
	
	/**
	 * Override this in subclasses to add additional processing before the output is compressed.
	 */
	public void postprocess(File f) {
		// do nothing by default
	}
}

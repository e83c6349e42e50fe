/*
 * Applies one or more patches, in the given order, to a base build and zips the result to a new
 * output file. The base and each patch may be a zip or a directory, and each is copied into a
 * temporary directory. Each patch's manifest drives deletions and then copies into the base copy.
 * When a patched path lies inside an archive nested in the base, that archive is unpacked in place
 * and tracked, then packed again innermost first before the final zip; temporary directories are
 * deleted on background threads.
 */
package com.melnenix.pebbles.app.merge;

import com.melnenix.pebbles.util.IOUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Pattern;
import java.util.zip.ZipFile;

/**
 * Applies patches to a file.
 */
public class PatchMerger implements Runnable {

	private final File base;
	
	private final File[] patches;

	private final File output;

	/**
	 * Directories that were archive files before doPrep unpacked them, ordered so children come
	 * before their parents; this lets run repack inner archives before the archives that contain
	 * them.
	 */
	private final SortedSet<File> exploded;
	
	/**
	 * Name patterns passed to every IOUtil.zip call in run; the defaults cover common archive and
	 * binary extensions, and setToStore replaces them.
	 */
	private final Set<Pattern> toStore = new HashSet<Pattern>();
	
	public PatchMerger(File base, File patch, File output) {
		this(base, new File[] { patch }, output);
	}
	
	public PatchMerger(File base, File[] patches, File output) {
		if ((base == null) || (patches == null) || (output == null)) {
			throw new IllegalArgumentException(
					"Arguments to PatchMerger may not be null!");
		}
		this.base = base;
		this.patches = patches;
		this.output = output;
		exploded = new TreeSet<File>(new Comparator<File>() {
			public int compare(File f1, File f2) {
				String f1Path = f1.getAbsolutePath();
				String f2Path = f2.getAbsolutePath();
				// For example, /b/lib.war sorts after /b/lib.war/x.jar because its path is a
				// prefix of the other; paths where neither is a prefix fall back to string order.
				if (isParent(f1Path, f2Path)) {
					return 1;
				}
				if (isParent(f2Path, f1Path)) {
					return -1;
				}

				return f1Path.compareTo(f2Path);
			}

			private boolean isParent(String f1Path, String f2Path) {
				return f2Path.startsWith(f1Path) && !f1Path.equals(f2Path);
			}
		});
		
		String[] defaultStorePatterns = new String[] {
		        ".*\\.ear$",
		        ".*\\.war$",
		        ".*\\.zip$",
		        ".*\\.jar$",
		        ".*\\.pdf$",
		        ".*\\.swf$",
		        ".*\\.exe$"
		        };
		
		for (String s : defaultStorePatterns) {
			toStore.add(Pattern.compile(s));
		}
	}

	public void run() {
		if (output.exists()) {
			throw new IllegalStateException("Output already exists ["
					+ output.getAbsolutePath() + "]");
		}

		File tmpBase = null;
		// The current async-close setting is saved and restored in the outer finally, so the
		// static IOUtil flag is left as it was found.
		Boolean ioutilAsyncEnabled = IOUtil.isAsyncFileCloseEnabled();
		try {
			IOUtil.enableAsyncFileClosing(true);
			ZipFile zf = null;
			try {
				tmpBase = IOUtil.getTempDir();
				// A base that is not a directory is read as a zip, and the ZipFile is closed in
				// finally even if unzipping fails.
				if (!base.isDirectory()) {
					zf = new ZipFile(base);
					IOUtil.unzip(tmpBase, zf);
				} else {
					IOUtil.copyAll(base, tmpBase);
				}
			} catch (IOException e) {
				throw new RuntimeException(
						"Could not create temporary directory while applying patch.",
						e);
			} finally {
				if (zf != null) {
					try {
						zf.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// Patches are applied in array order onto the same tmpBase, so each later patch sees
			// the changes of the earlier ones.
			for (File patch : patches) {

				File tmpPatch = null;
				try {
					ZipFile pzf = null;
					try {
						tmpPatch = IOUtil.getTempDir();
					} catch (FileNotFoundException e) {
						throw new RuntimeException(
								"Could not create temporary directory while applying patch.",
								e);
					}
					try {
						System.out.println("patch=" + patch.getAbsolutePath());
						System.out.println("tmpPatch="
								+ tmpPatch.getAbsolutePath());
						if (!patch.isDirectory()) {
							pzf = new ZipFile(patch);
							IOUtil.unzip(tmpPatch, pzf);
						} else {
							IOUtil.copyAll(patch, tmpPatch);
						}
					} catch (IOException e) {
						System.out.println(e.getMessage());
						throw new RuntimeException(
								"Error while unzipping archives.", e);
					} finally {
						if (pzf != null) {
							try {
								pzf.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}

					// Any non-null name passes PatchManifest's check; only the file contents are
					// parsed.
					PatchManifest manifest = new PatchManifest(new File(
							tmpPatch, PatchManifest.PATCH_MANIFEST_LOCATION),
							"");

					// Orders removals so that a path sorts before any path it starts with; for
					// example, a/b/c comes before a/b, so contents are deleted before their
					// directory.
					SortedSet<String> sortedPartialPaths = new TreeSet<String>(
							new Comparator<String>() {

								public int compare(String s1, String s2) {
									if (s1.startsWith(s2)) {
										// s2 is a parent of s1
										return -1;
									}
									if (s2.startsWith(s1)) {
										// s1 is a parent of s2
										return 1;
									}

									return s1.compareTo(s2);
								}
							});
					sortedPartialPaths.addAll(manifest.getRemovedFiles());
					for (String partialPath : sortedPartialPaths) {
						// resolveInside rejects manifest paths that would escape the temporary
						// directory.
						final File toDelete = resolveInside(tmpBase, partialPath);
						try {
							// doPrep unpacks any archive on the way, so a path inside a nested
							// archive can be deleted; a deleted unpacked archive is also dropped
							// from exploded so it is not repacked.
							doPrep(toDelete);
							IOUtil.delete(toDelete);
							if (exploded.contains(toDelete)) {
								exploded.remove(toDelete);
							}
						} catch (IOException e) {
							throw new RuntimeException(
									"Error while removing ["
											+ toDelete.getAbsolutePath() + "]",
									e);
						}
					}

					// Additions and modifications are handled alike: both create the file in the
					// base copy or overwrite it there.
					Collection<String> newFiles = new ArrayList<String>();
					newFiles.addAll(manifest.getNewFiles());
					newFiles.addAll(manifest.getModifiedFiles());
					for (String partialPath : newFiles) {
						File toAdd = resolveInside(tmpPatch, partialPath);
						File dest = resolveInside(tmpBase, partialPath);
						try {
							doPrep(dest);
							String hash = manifest.getHashes().get(
									partialPath);
							if (hash != null && "".equals(hash.trim())) {
								hash = null;
							}
							// entries without a hash are directories
							if (hash == null) {
								if (!dest.exists()) {
									if (!dest.mkdirs()) {
										throw new RuntimeException(
												"Unable to create directory ["
														+ dest
																.getAbsolutePath()
														+ "]");
									}
								}
							} else {
								IOUtil.copyFile(toAdd, dest);
							}
						} catch (IOException e) {
							throw new RuntimeException("Error while copying ["
									+ toAdd.getAbsolutePath() + "]", e);
						}
					}

				} finally {
					// Runs whether or not the patch applied, deleting the unpacked patch on a
					// background thread.
					doAsyncCleanup(tmpPatch);
				}
			}

			// Runs after all patches and before repacking, so a subclass still sees nested
			// archives unpacked.
			postprocess(tmpBase);

			// re-pack archives that were exploded, innermost first
			Set<File> toExclude = new HashSet<File>();
			// For example, lib/app.war is zipped to lib/app.war_<millis>.tmp, the unpacked
			// directory is renamed to lib/app.war_<millis>._xxx and added to toExclude, and the
			// zip then takes the name lib/app.war. Because children come first, an outer archive
			// is zipped with its inner archives already repacked, and toExclude keeps the renamed
			// directories out of every later zip.
			Iterator<File> iter = exploded.iterator();
			while (iter.hasNext()) {
				File f = iter.next();
				File tmpOutput = new File(f.getParentFile(), f.getName() + "_"
						+ System.currentTimeMillis() + ".tmp");
				try {
					IOUtil.zip(f, tmpOutput, false, toStore, toExclude);
				} catch (IOException e) {
					throw new RuntimeException("Error while zipping ["
							+ f.getAbsolutePath() + "]", e);
				}
				File toIgnore = new File(tmpOutput.getParentFile(), tmpOutput
						.getName().replaceAll(".tmp$", "._xxx"));
				if (!f.renameTo(toIgnore)) {
					throw new RuntimeException("Could not rename ["
							+ f.getAbsolutePath() + "] to ["
							+ toIgnore.getAbsolutePath() + "]");
				}
				toExclude.add(toIgnore);
				if (!tmpOutput.renameTo(f)) {
					throw new RuntimeException("Could not rename ["
							+ tmpOutput.getAbsolutePath() + "] to ["
							+ f.getAbsolutePath() + "]");
				}
			}

			try {
				// Every leftover ._xxx directory is kept out of the final zip through toExclude.
				IOUtil.zip(tmpBase, output, false, toStore, toExclude);
			} catch (IOException e) {
				// A partial output is deleted in the background before the error is rethrown.
				doAsyncCleanup(output);
				throw new RuntimeException("Error while creating output ["
						+ output.getAbsolutePath() + "]", e);
			}
		} finally {
			IOUtil.enableAsyncFileClosing(ioutilAsyncEnabled);
			doAsyncCleanup(tmpBase);
		}
	}

	/**
	 * Resolves a manifest path against the given directory, making sure the
	 * result stays within that directory.
	 */
	private static File resolveInside(File baseDir, String partialPath) {
		// Canonical paths resolve .. segments, so ../x from /t/base becomes /t/x and is rejected;
		// appending the separator stops /t/base2 from passing as a path inside /t/base.
		File f = new File(baseDir, partialPath);
		try {
			String basePath = baseDir.getCanonicalPath();
			String filePath = f.getCanonicalPath();
			String prefix = basePath.endsWith(File.separator) ? basePath
					: basePath + File.separator;
			if (!filePath.equals(basePath) && !filePath.startsWith(prefix)) {
				throw new RuntimeException("Path [" + partialPath
						+ "] lies outside [" + baseDir.getAbsolutePath() + "]");
			}
		} catch (IOException e) {
			throw new RuntimeException("Could not resolve path ["
					+ partialPath + "]", e);
		}
		return f;
	}

	/**
	 * A non-daemon thread keeps the JVM running until the deletion finishes, so cleanup completes
	 * even after main returns; the lowest priority keeps it behind the merge work.
	 */
	private void doAsyncCleanup(final File toDelete) {
		if ((toDelete != null) && toDelete.exists()) {
			Runnable r = new Runnable() {
				public void run() {
					IOUtil.delete(toDelete);
				}
			};

			Thread t = new Thread(r, "BaseMergeCleanupThread");
			t.setDaemon(false);
			t.setPriority(Thread.MIN_PRIORITY);
			t.start();
		}
	}

	/**
	 * Override this in subclasses to perform additional processing on the
	 * merged result before it is compressed.
	 */
	public void postprocess(File f) {
		// do nothing by default
	}

	/**
	 * Makes sure every parent of the given file is a directory, exploding
	 * any archive found on the way.
	 */
	private void doPrep(File f) throws IOException {
		// Nothing happens when the direct parent is already a directory; otherwise every ancestor
		// up to the file-system root is collected and then walked outermost first.
		File parent = f.getParentFile();
		if ((!parent.exists()) || (!parent.isDirectory())) {
			List<File> parents = new ArrayList<File>();

			parent = null;

			File current = f;
			while ((parent = current.getParentFile()) != null) {
				// Stops the walk if a parent equals its child, so the loop always ends.
				if (parent.equals(current)) {
					break;
				}

				parents.add(parent);
				current = parent;
			}

			Collections.reverse(parents);

			Iterator<File> iter = parents.iterator();
			while (iter.hasNext()) {
				File p = iter.next();
				// An existing ancestor that is not a directory is treated as a zip: it is unpacked
				// into a sibling name_<millis>.tmp directory, deleted, and replaced by that
				// directory.
				if (p.exists()) {
					if (!p.isDirectory()) {
						File outputDir = new File(p.getParentFile(), p
								.getName()
								+ "_"
								+ System.currentTimeMillis()
								+ ".tmp");

						ZipFile zf = null;
						try {
							zf = new ZipFile(p);
							IOUtil.unzip(outputDir, zf);
						} catch (IOException e) {
							throw new RuntimeException(
									"Error while unzipping archives.", e);
						} finally {
							try {
								if (zf != null)
									zf.close();
							} catch (IOException ioe) {
								ioe.printStackTrace();
							}
						}

						// Deletion is tried up to ten times with 250 ms pauses, and an IOException
						// follows if the file is still there.
						int maxTries = 10;
						p.delete();
						while (p.exists() && (maxTries > 0)) {
							p.delete();
							maxTries--;
							if (p.exists()) {
								try {
									Thread.sleep(250);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						if (p.exists()) {
							throw new IOException("Could not delete ["
									+ p.getAbsolutePath() + "]");
						}

						// The rename is retried the same way until the unpacked directory stands
						// at the archive's path.
						maxTries = 10;
						while (!p.exists() && (maxTries > 0)) {
							outputDir.renameTo(p);
							maxTries--;
							if (!p.exists()) {
								try {
									Thread.sleep(250);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
							}
						}

						if (!p.exists()) {
							throw new IOException("Could not rename ["
									+ outputDir.getAbsolutePath() + "] to ["
									+ p.getAbsolutePath() + "]");
						}

						// Recorded so that run packs this directory back into a zip under its
						// original name.
						exploded.add(p);
					}
				} else {
					// Missing ancestors are created, and mkdirs also creates the ones after them
					// in the list, so those later entries already exist.
					if (!p.mkdirs()) {
						throw new IOException("Could not create directory ["
								+ p.getAbsolutePath() + "]");
					}
				}
			}
		}
	}
	
	/**
	 * Replaces the patterns rather than adding to them; it must be called before run, which reads
	 * them when zipping.
	 */
	public void setToStore(Set<Pattern> toStore) {
		this.toStore.clear();
		this.toStore.addAll(toStore);
	}
}

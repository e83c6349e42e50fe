/*
 * Walks a file system hierarchy and, for each file, expands it when its path matches the patterns
 * and the checker allows, then hashes the result with SHA. Results go straight to the listener
 * through handle. The hash filter streams set on the extractor record hashes into a per-walk cache
 * keyed by parent.toString(), and each HashXForm reads from that same cache. finish drops the
 * cache, so it must run after the walk.
 */
package com.melnenix.pebbles.meta;

import com.melnenix.pebbles.app.merge.DeepScanChecker;
import com.melnenix.pebbles.xform.BaseXform;
import com.melnenix.pebbles.xform.FileSystemHierarchyWalker;
import com.melnenix.pebbles.xform.XformResultListener;

import java.io.File;
import java.security.NoSuchAlgorithmException;
import java.util.Set;
import java.util.regex.Pattern;

public class FlatHasher extends FileSystemHierarchyWalker {
	private final File root;
	private final Set<Pattern> patterns;
	private final XformResultListener listener;
	private final DeepScanChecker checker;
	public static final String hashAlg = "SHA";
	private static final int DEFAULT_MAX_THREADS = 3;

	/**
	 * @param root root of the file system hierarchy to walk
	 * @param rootDir directory that paths are made relative to before they are matched against the patterns
	 * @param patterns regular expressions on the relative path triggering the contents of a file to be unwrapped and digested
	 */
	public FlatHasher(File root, File rootDir, Set<Pattern> patterns, XformResultListener listener, DeepScanChecker checker) {
		// The walker starts at root with three threads. The root field keeps rootDir instead, the
		// base that RuleBasedZipExtractor cuts from each absolute path before matching.
		super(root, DEFAULT_MAX_THREADS);
		this.root = rootDir;
		this.patterns = patterns;
		this.listener = listener;
		this.checker = checker;
	}

	public boolean willApply(File f) {
		return true;
	}

	public BaseXform getXform(File f) {
		return new FlatHasherXform(f, root, patterns);
	}

	@Override
	public void handle(File f, BaseXform xform) {
		listener.handle(f, xform);
	}
	
	public class FlatHasherXform extends BaseXform {
		private final File root;
		private final Set<Pattern> patterns;
		private String hash = null;
		private boolean wasExpanded = false;
		public FlatHasherXform(File f, File root, Set<Pattern> patterns) {
			super(f);
			this.root = root;
			this.patterns = patterns;
		}

		public File apply() {
			try {
				boolean wasFile = !artifact.isDirectory();
				File result = artifact;
				// Directories pass through unchanged with no hash; only plain files are extracted
				// and hashed.
				if ( wasFile ) {
					RuleBasedZipExtractor zipExtractor = new RuleBasedZipExtractor(artifact, root, patterns, checker);
					// The cache key here is the same one HashXForm reads below and finish clears,
					// so hashes recorded by these filter streams can be found during the walk.
					zipExtractor.setFilterClass(HashFilterInputStream.class, parent.toString(), "_\\$[0-9]+\\$tmp");
					HashXForm hasher = new HashXForm(zipExtractor.apply(), hashAlg, 
							HashFilterInputStream.getCache(parent.toString()));
					result = hasher.apply();
					// A directory here means the extractor unpacked the file, and HashXForm then
					// leaves the hash null.
					wasExpanded = result.isDirectory();
					hash = hasher.getHash();
				} else {
					this.wasExpanded = false;
					hash = null;
				}
				return result;
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException("Error while hashing [" + artifact.getAbsolutePath() + "]", e);
			}
		}

		public String getHash() {
			return hash;
		}

		public boolean wasExpanded() {
			return wasExpanded;
		}		
	}

	@Override
	public void finish() {
		HashFilterInputStream.clearCache(parent.toString());
	}
}

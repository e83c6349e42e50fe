/*
 * Parses a patch manifest into sets of added, removed and modified relative paths plus a
 * path-to-hash map, all filled once in the constructor and exposed read-only. Each non-blank line
 * holds an operation character (+, - or ~), a path and an optional hash, with or without quotes.
 * Any other operation character aborts construction with an exception.
 */
package com.melnenix.pebbles.app.merge;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

/**
 * Represents contents of generated manifest files.
 */
public class PatchManifest {
	
	/**
	 * Relative location inside an unpacked patch; PatchGenerator writes its manifest to the same
	 * literal path.
	 */
	public static final String PATCH_MANIFEST_LOCATION = "PATCH_META/MANIFEST";

	private final Collection<String> additions = new HashSet<String>();
	/**
	 * Holds every recorded path whatever its operation; a null value marks an entry without a
	 * hash, which PatchMerger handles as a directory, and a path seen twice keeps the hash of its
	 * last line.
	 */
	private final Map<String, String> hashes = new HashMap<String, String>();
	private final File manifestFile;
	private final Collection<String> modifications = new HashSet<String>();
	private final String name;
	private final Collection<String> removals = new HashSet<String>();
	
	public PatchManifest(File manifest, String name) {
		if (name == null) {
			throw new IllegalArgumentException("Manifest name may not be null");
		}
		this.manifestFile = manifest;
		this.name = name;
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(this.manifestFile));
			String record = null;
			while ((record = in.readLine()) != null) {
				record = record.trim();
				if (!"".equals(record)) {
					// Quoting is decided from the first character alone and then assumed for the
					// whole line.
					boolean isRecordQuoted = (record.charAt(0) == '"');
					char operation = record.charAt((isRecordQuoted ? 1 : 0));
					// The text after the first comma, which is the end of the operation field.
					String rest = record.substring(record.indexOf(',') + 1);
					String partialPath, hash;
					// Quoted records split on the quote-comma-quote separator, so commas inside
					// paths survive; for example, "lib/a.jar","abc" gives the two parts "lib/a.jar
					// and abc", whose leftover quotes are stripped below.
					String[] pathHash = (isRecordQuoted ? rest.split("\",\"") : rest.split(","));

					partialPath = pathHash[0];
					partialPath = (partialPath.startsWith("\"") ? partialPath.substring(1) : partialPath);

					hash = null;
					if (pathHash.length > 1) {
						hash = pathHash[1];
						hash = ((isRecordQuoted && hash.endsWith("\"")) ? hash.substring(0, hash.length() - 1) : hash);
						if (hash != null && "".equals(hash.trim())) {
							hash = null;
						}
					} else {
						// With no hash field the path keeps its trailing punctuation: "dir", trims
						// to dir" and then to dir.
						partialPath = partialPath.trim();
						if (isRecordQuoted && partialPath.endsWith("\",")) {
							partialPath = partialPath.substring(0, partialPath.length() - 1);
						}
						if (partialPath.endsWith("\"")) {
							partialPath = partialPath.substring(0, partialPath.length() - 1);
						}
					}
					hashes.put(partialPath, hash);

					// A path listed under several operations lands in each matching set.
					switch (operation) {
					case '+':
						additions.add(partialPath);
						break;
					case '-':
						removals.add(partialPath);
						break;
					case '~':
						modifications.add(partialPath);
						break;
					default:
						throw new RuntimeException("Unrecognized record: '" + record + "'");
					}
				}
			}
		} catch (IOException e) {
			throw new RuntimeException("Error reading manifest [" + manifest.getAbsolutePath() + "]");
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	public Collection<String> getRemovedFiles() {
		return Collections.unmodifiableCollection(removals);
	}
	
	public Collection<String> getNewFiles() {
		return Collections.unmodifiableCollection(additions);
	}
	
	public Collection<String> getModifiedFiles() {
		return Collections.unmodifiableCollection(modifications);
	}
	
	public Map<String, String> getHashes() {
		return Collections.unmodifiableMap(hashes);
	}
}

/*
 * Runs one FlatHasher walk over a single artifact as a Callable. Its path patterns come from one
 * of three constructors: fixed ear, war and zip defaults, one regular expression per line of a
 * file, or a copy of a given set. call walks, then lets the listener finish before the walker
 * clears its hash cache.
 */
package com.melnenix.pebbles.meta;

import com.melnenix.pebbles.app.merge.DeepScanChecker;
import com.melnenix.pebbles.xform.XformResultListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

public class FlattenedArtifactHashGenerator implements Callable<File> {
	private final Set<Pattern> patterns = new HashSet<Pattern>();
	private final XformResultListener handler;
	private final File artifact;
	private DeepScanChecker checker;
	
	public FlattenedArtifactHashGenerator(File artifact, XformResultListener handler) {
		// The checker stays null here, which RuleBasedZipExtractor reads as leaving every matching
		// file open for a deep scan.
		String [] defaultPatterns = {".*\\.ear", ".*\\.war", ".*\\.zip"};
		for ( String s : defaultPatterns ) {
			patterns.add(Pattern.compile(s));
		}
		this.artifact = artifact;
		this.handler = handler;
	}
	
	/**
	 * 
	 * @param artifact
	 * @param patternsFile a file containing zip-containing file name patterns, one per line
	 * @param handler
	 */
	public FlattenedArtifactHashGenerator(File artifact, File patternsFile, XformResultListener handler, DeepScanChecker checker) {
		BufferedReader in = null;
		try {
			in = new BufferedReader(new FileReader(patternsFile));
			String line = null;
			while ( (line = in.readLine()) != null ) {
				// Each line is compiled as is, so a bad expression throws PatternSyntaxException
				// out of the constructor.
				patterns.add(Pattern.compile(line));
			}
		} catch ( IOException ioe ) {
			throw new RuntimeException("Error reading file [" + patternsFile.getAbsolutePath() + "]");
		} finally {
			if ( in != null ) {
				try {
					in.close();
				} catch ( IOException e ) {
					e.printStackTrace();
				}
			}
		}
		this.artifact = artifact;
		this.handler = handler;
		this.checker = checker;
	}

	public FlattenedArtifactHashGenerator(File artifact, Set<Pattern> patterns, XformResultListener handler, DeepScanChecker checker) {
		this.patterns.addAll(patterns);
		this.artifact = artifact;
		this.handler = handler;
		this.checker = checker;
	}
	
	public File call() throws Exception {
		// Paths are made relative to the artifact's parent, so /data/app.ear becomes /app.ear,
		// which .*\.ear matches in full.
		FlatHasher worker = new FlatHasher(artifact, artifact.getParentFile(), patterns, handler, checker);
		File result = worker.apply(); 
		this.handler.finish();
		worker.finish();
		return result;
	}
}

package com.melnenix.pebbles.meta;

import com.melnenix.pebbles.app.merge.DeepScanChecker;
import com.melnenix.pebbles.xform.ZipExtractor;

import java.io.File;
import java.sql.SQLException;
import java.util.Set;
import java.util.regex.Pattern;

public class RuleBasedZipExtractor extends ZipExtractor {
    private final Set<Pattern> patterns;
    private final DeepScanChecker checker;
    private final int rootPathLength;

    public RuleBasedZipExtractor(File f, File root, Set<Pattern> patterns, DeepScanChecker checker) {
        super(f);
        this.patterns = patterns;
        this.checker = checker;
        // Every artifact is assumed to lie under root, so cutting this many characters leaves a
        // path starting with the separator.
        this.rootPathLength = root.getAbsolutePath().length(); //so we can relativize all paths
    }

    @Override
    public File apply() {
        // Only the first matching pattern counts; the loop stops whether or not the file is
        // unwrapped.
        String relativePath = artifact.getAbsolutePath().substring(rootPathLength);
        for ( Pattern p : patterns ) {
            if ( p.matcher(relativePath).matches() ) {
                // Only deep scan if not configured otherwise
                if (mayDeepScan(relativePath)) {
                    super.apply();
                }
                break;
            }
        }
        // The artifact is returned unchanged, so the caller relies on extraction replacing it with
        // a directory.
        return artifact;
    }

	/**
	 * Check if the passed relative Path may be deep scanned.
	 *
	 * @param relativePath the relative path to check
	 * @return <code>true</code> if the passed path may be deep scanned, <code>false</code> otherwise
	 */
	private boolean mayDeepScan(String relativePath) {
		boolean mayDeepScan = true;
		if (checker != null) {
			try {
				String relativePathToCheck = relativePath;
				char pathSeparator = File.separatorChar;
				if (pathSeparator == '\\') {
					// The checker is given the '/' separated relative path
					relativePathToCheck = relativePath.replace('\\', '/');
				}
				// Strip off the top level directory
				int startIdx = relativePathToCheck.indexOf('/', 1);
				if (startIdx >= 1) {
					relativePathToCheck = relativePathToCheck.substring(startIdx);
					mayDeepScan = checker.mayDeepScan(relativePathToCheck);
				} else {
					// No top level directory to strip, just scan the path
					mayDeepScan = true;
				}
			} catch (SQLException e) {
				// A lookup failure aborts the scan instead of silently allowing or skipping it.
				throw new RuntimeException(e);
			}
		}
		return mayDeepScan;
	}
}

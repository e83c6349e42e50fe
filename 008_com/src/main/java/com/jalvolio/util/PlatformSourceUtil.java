/*
 * Walks a platform source tree and, for every file whose relative path also exists under an app
 * source tree, deletes the app copy. It then prints the count and elapsed time. Subdirectories are
 * descended only where both trees have them, ".svn" entries are skipped, and directories
 * themselves are never removed.
 */
package com.jalvolio.util;

import java.io.File;

public class PlatformSourceUtil {
	/**
	 * Counts delete calls made, whatever delete returns. It is static, so it accumulates across
	 * the recursion.
	 */
	private static int s_numFilesDeleted = 0;
	
	public static void main(String[] args) {
		File platformSrcDir = new File("C:/workspaces/platform/platform-trunk/src");
		File appSrcDir = new File("C:/workspaces/tem/trunk/tem-trunk-app/src");
		
		long t0 = System.currentTimeMillis();
		PlatformSourceUtil.deleteFiles(platformSrcDir, appSrcDir);
		long t1 = System.currentTimeMillis();
		
		System.out.println("Deleted " + PlatformSourceUtil.s_numFilesDeleted + " files in " + (t1 - t0) + "ms");
	}
	
	private static void deleteFiles(File platformSrcDir, File appSrcDir) {
		File[] files = platformSrcDir.listFiles();
		for (File platformSrcFile : files) {
			String name = platformSrcFile.getName();
			if (name.equals(".svn"))
				continue;
			File appSrcFile = new File(appSrcDir, name);
			// Entries with no counterpart in the app tree are skipped, and so is their whole
			// subtree.
			if (appSrcFile.exists() == false)
				continue;
			
			if (platformSrcFile.isDirectory()) {
				// Recurse if child dirs might contain descendant matching files
				PlatformSourceUtil.deleteFiles(platformSrcFile, appSrcFile);
			} else {
				appSrcFile.delete();
				++PlatformSourceUtil.s_numFilesDeleted;
			}
		}
	}
}

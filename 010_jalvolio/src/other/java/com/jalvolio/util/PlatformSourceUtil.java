/*
 * Mirrors the first source tree over the second and deletes each file in the second tree whose
 * relative path also holds a file in the first tree, then prints how many delete calls were made
 * and the time taken. Directories present in both trees are walked recursively.
 */
package com.jalvolio.util;

import java.io.File;

public class PlatformSourceUtil {
	
	private static int s_numFilesDeleted;

	public static void main(String[] args) {
		File platformSrcDir = new File("C:/workspaces/platform/platform-trunk/src");
		File appSrcDir = new File("C:/workspaces/tem/trunk/tem-trunk-app/src");
		long t0 = System.currentTimeMillis();
		deleteFiles(platformSrcDir, appSrcDir);
		long t1 = System.currentTimeMillis();
		System.out.println("Deleted " + s_numFilesDeleted + " files in " + (t1 - t0) + "ms");
	}

	private static void deleteFiles(File platformSrcDir, File appSrcDir) {
		File[] files = platformSrcDir.listFiles();
		for (File platformSrcFile : files) {
			String name = platformSrcFile.getName();
			// .svn entries are skipped, so version-control metadata in the second tree is left in
			// place.
			if (!name.equals(".svn")) {
				File appSrcFile = new File(appSrcDir, name);
				if (appSrcFile.exists()) {
					if (platformSrcFile.isDirectory()) {
						deleteFiles(platformSrcFile, appSrcFile);
					} else {
						appSrcFile.delete();
						s_numFilesDeleted++;
					}
				}
			}
		}
	}

}

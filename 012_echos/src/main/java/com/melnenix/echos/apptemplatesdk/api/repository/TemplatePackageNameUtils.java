/*
 * Converts between template package names and the archive or directory files they are stored as
 * under a given directory; the archive conversions undo each other, so "name" becomes "name.zip"
 * and back.
 */
package com.melnenix.echos.apptemplatesdk.api.repository;

import java.io.File;

/**
 * Maps template package names to files: package "name" is installed as the archive "name.zip"
 * or the directory "name".
 */
public final class TemplatePackageNameUtils {

	private static final String ARCHIVE_SUFFIX = ".zip";

	private TemplatePackageNameUtils() {
	}

	public static File toArchiveFileFromTemplatePackageName(File dir, String packageName) {
		return new File(dir, packageName + ARCHIVE_SUFFIX);
	}

	public static File toDirectoryFileFromTemplatePackageName(File dir, String packageName) {
		return new File(dir, packageName);
	}

	public static String toTemplatePackageNameFromArchiveFile(File archive) {
		// The suffix is removed case-insensitively and only once at the end, so "Base.ZIP" gives
		// "Base" and "a.zip.zip" gives "a.zip".
		return archive.getName().replaceFirst("(?i)\\.zip$", "");
	}

	public static String toTemplatePackageNameFromDirectoryFile(File dir) {
		return dir.getName();
	}

	public static boolean isValidArchiveFilename(File f) {
		return f.isFile() && f.getName().toLowerCase().endsWith(ARCHIVE_SUFFIX);
	}

	public static boolean isValidRpmFilename(File f) {
		return f.isFile() && f.getName().toLowerCase().endsWith(".rpm");
	}
}

/*
 * Static file helpers for package installation: unzip an archive, create a unique temporary
 * directory, run rpm, and copy or move a package file. Each turns an IOException or other failure
 * into a RuntimeException that names the file.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageResource;
import com.melnenix.echos.common.IOUtil;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipFile;

import org.apache.commons.io.FileUtils;

/**
 * File operations of package installation; failures are rethrown unchecked.
 */
final class RepositoryFileUtils {

	private RepositoryFileUtils() {
	}

	static void unpackArchive(File archive, File destDir) {
		ZipFile zip = null;
		try {
			zip = new ZipFile(archive);
			com.melnenix.pebbles.util.IOUtil.unzip(destDir, zip);
		} catch (IOException e) {
			throw new RuntimeException("Failed to unpack " + archive.getAbsolutePath(), e);
		} finally {
			// The zip is closed even when unzipping fails; a failure on close is ignored so it
			// cannot replace the original exception.
			if (zip != null) {
				try {
					zip.close();
				} catch (IOException e) {
					// nothing more to do
				}
			}
		}
	}

	/**
	 * A new, empty directory under the temp root for one installation of the package.
	 */
	static File createPackageTempDir(InstallableTemplatePackageResource resource, File tempRootDir) {
		// The nanosecond suffix, as in "pkg_123456789", keeps repeated installs of one package
		// apart. mkdirs returns false if the directory already exists or cannot be created, and
		// either case fails.
		File dir = new File(tempRootDir, resource.getTemplatePackageName() + "_" + System.nanoTime());
		if (!dir.mkdirs()) {
			throw new RuntimeException("Failed to create directory " + dir.getAbsolutePath());
		}
		return dir;
	}

	/**
	 * Installs an RPM with the system's rpm command.
	 */
	static void installRpm(File rpm) {
		try {
			// Stderr is merged into stdout so one read collects all output. Reading it before
			// waitFor keeps rpm from blocking on a full pipe.
			Process p = new ProcessBuilder("rpm", "-i", rpm.getAbsolutePath()).redirectErrorStream(true).start();
			String output = org.apache.commons.io.IOUtils.toString(p.getInputStream(), "UTF-8");
			if (p.waitFor() != 0) {
				throw new RuntimeException("rpm -i " + rpm.getAbsolutePath() + " failed: " + output);
			}
		} catch (IOException e) {
			throw new RuntimeException("Failed to run rpm for " + rpm.getAbsolutePath(), e);
		} catch (InterruptedException e) {
			// Restores the interrupt flag before rethrowing as an unchecked exception.
			Thread.currentThread().interrupt();
			throw new RuntimeException("Interrupted while installing " + rpm.getAbsolutePath(), e);
		}
	}

	static void copyPackageFile(String packageName, File src, File dest) {
		try {
			IOUtil.copyFile(src, dest);
		} catch (IOException e) {
			throw new RuntimeException("Failed to copy package " + packageName + " from " + src.getAbsolutePath(), e);
		}
	}

	static void movePackageFile(String packageName, File src, File dest) {
		try {
			// Unlike copyPackageFile, this leaves no file at the source.
			FileUtils.moveFile(src, dest);
		} catch (IOException e) {
			throw new RuntimeException("Failed to move package " + packageName + " from " + src.getAbsolutePath(), e);
		}
	}
}

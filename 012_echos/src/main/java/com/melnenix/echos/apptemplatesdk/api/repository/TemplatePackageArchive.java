/*
 * Template package backed by a single archive file. It always reports itself as an archive and
 * never as a directory, and it bases its hash and equality on the archive file, so instances can
 * serve as map or set keys.
 */
package com.melnenix.echos.apptemplatesdk.api.repository;

import java.io.File;
import java.io.IOException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
* Represents a template package backed by an archive file.
*/
public class TemplatePackageArchive extends TemplatePackage {
	private final static Logger logger = LoggerFactory.getLogger(TemplatePackageArchive.class);
	
	private File templatePackageArchiveFile;
	
	/**
	 * Returns the current state of the templatePackageArchiveFile attribute.
	 */
	public File getTemplatePackageArchiveFile() {
		return templatePackageArchiveFile;
	}

	/**
	 * Updates the value of the templatePackageArchiveFile attribute.
	 */
	public void setTemplatePackageArchiveFile(File templatePackageArchiveFile) {
		this.templatePackageArchiveFile = templatePackageArchiveFile;
	}

	@Override
	public boolean isDirectory() {
		return false;
	}

	@Override
	public boolean isArchive() {
		return true;
	}
	
	@Override
	public File getTemplatePackageFile() {
		return getTemplatePackageArchiveFile();
	}
	
	@Override
	public int hashCode() {
		try {
			// Hashes the canonical path, so different spellings of the same file's path give the
			// same hash; an IOException from resolving it is rethrown unchecked.
			return getTemplatePackageFile().getCanonicalPath().hashCode();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof TemplatePackageArchive)) {
			return false;
		}
		
		TemplatePackageArchive other = (TemplatePackageArchive) o;
		// Equality compares the File objects as stored, without canonicalizing them.
		return getTemplatePackageFile().equals(other.getTemplatePackageFile());
	}
}

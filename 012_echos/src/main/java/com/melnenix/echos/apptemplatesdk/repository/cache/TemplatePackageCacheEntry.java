/*
 * Pairs the directory and archive forms of one template package under a fixed template key. The
 * repository's index stores these entries, and callers either take the form they need or let
 * getTemplatePackage choose.
 */
package com.melnenix.echos.apptemplatesdk.repository.cache;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageArchive;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageDirectory;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

/**
 * The directory and archive forms of one template package, under its template key.
 */
public class TemplatePackageCacheEntry {

	/**
	 * Fixed at construction; the package type is read from the key rather than stored.
	 */
	private final TemplateKey templateKey;
	/**
	 * Either form may be null: an entry holds one form, both, or neither until a setter is called.
	 */
	private TemplatePackageDirectory directory;
	private TemplatePackageArchive archive;

	public TemplatePackageCacheEntry(TemplateKey templateKey) {
		this.templateKey = templateKey;
	}

	public TemplateKey getTemplateKey() {
		return templateKey;
	}

	public TemplatePackageType getTemplatePackageType() {
		return templateKey.getPackageType();
	}

	public TemplatePackageDirectory getDirectory() {
		return directory;
	}

	public void setDirectory(TemplatePackageDirectory directory) {
		this.directory = directory;
	}

	public TemplatePackageArchive getArchive() {
		return archive;
	}

	public void setArchive(TemplatePackageArchive archive) {
		this.archive = archive;
	}

	/**
	 * The directory form when there is one, else the archive.
	 */
	public TemplatePackage getTemplatePackage() {
		// Null when neither form has been set.
		return directory != null ? directory : archive;
	}
}

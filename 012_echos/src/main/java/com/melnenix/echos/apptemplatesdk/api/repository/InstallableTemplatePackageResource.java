package com.melnenix.echos.apptemplatesdk.api.repository;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A template package that can be installed into a repository, found at a URL (usually a local
 * file).
 */
public abstract class InstallableTemplatePackageResource {

	private final File resourceFile;
	private final String templatePackageName;

	protected InstallableTemplatePackageResource(File resourceFile, String templatePackageName) {
		this.resourceFile = resourceFile;
		this.templatePackageName = templatePackageName;
	}

	public String getTemplatePackageName() {
		return templatePackageName;
	}

	public File getResourceFile() {
		return resourceFile;
	}

	public URL getResourceUrl() {
		try {
			// MalformedURLException is wrapped unchecked, so callers need no throws clause.
			return resourceFile.toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean isFileUrl() {
		// A URL built from a File has the "file" protocol.
		return "file".equals(getResourceUrl().getProtocol());
	}
}

package com.melnenix.echos.apptemplatesdk.api.repository;

import java.io.File;

/**
 * A template package archive (zip) to install; the package is named after the file.
 */
public class InstallableTemplatePackageArchiveResource extends InstallableTemplatePackageResource {

	public InstallableTemplatePackageArchiveResource(File archive) {
		// The name drops a trailing .zip in any case: "pkg-1.0.ZIP" gives "pkg-1.0".
		super(archive, TemplatePackageNameUtils.toTemplatePackageNameFromArchiveFile(archive));
	}
}

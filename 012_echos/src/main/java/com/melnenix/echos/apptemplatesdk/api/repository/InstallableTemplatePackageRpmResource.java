package com.melnenix.echos.apptemplatesdk.api.repository;

import java.io.File;

/**
 * A template package delivered as an RPM; the package is named after the file.
 */
public class InstallableTemplatePackageRpmResource extends InstallableTemplatePackageResource {

	public InstallableTemplatePackageRpmResource(File rpm) {
		// Only a trailing ".rpm" is removed, in any case: "tpl-1.0.RPM" gives "tpl-1.0".
		super(rpm, rpm.getName().replaceFirst("(?i)\\.rpm$", ""));
	}
}

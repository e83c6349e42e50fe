package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageResource;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageRpmResource;

/**
 * Chooses the installer for a resource: RPMs go to the RPM installer, everything else is an
 * archive.
 */
class TemplatePackageInstallerFactory {

	@SuppressWarnings("deprecation")
	TemplatePackageInstaller getInstaller(InstallableTemplatePackageResource resource) {
		// Only the RPM subtype is tested. Every other resource, including any other subtype, gets
		// the archive installer.
		if (resource instanceof InstallableTemplatePackageRpmResource) {
			return new TemplatePackageRpmInstaller();
		}
		return new TemplatePackageArchiveInstaller();
	}
}

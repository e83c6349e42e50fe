/*
 * Declares an installer for one kind of package resource, with accessor pairs for its install and
 * temporary root directories, an archive-unpack flag, a FileDownloader and the owning
 * TemplateRepository.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageResource;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;

import java.io.File;

/**
 * Installs one kind of template package resource into a repository's packages directory.
 */
interface TemplatePackageInstaller {

	/**
	 * Declares no checked exception, so an implementation must report a failed install with an
	 * unchecked exception, as the RepositoryFileUtils helpers do.
	 */
	void installPackage(InstallableTemplatePackageResource resource);

	void setPackageInstallRootDir(File dir);

	File getPackageInstallRootDir();

	void setPackageTempRootDir(File dir);

	File getPackageTempRootDir();

	void setUnpackInstalledPackageArchive(boolean unpack);

	boolean isUnpackInstalledPackageArchive();

	void setFileDownloader(FileDownloader downloader);

	FileDownloader getFileDownloader();

	void setTemplateRepository(TemplateRepository repository);

	TemplateRepository getTemplateRepository();
}

/*
 * Installs a template package by first copying or downloading its archive into a per-package temp
 * directory. It then installs that file as an RPM through RepositoryFileUtils and checks that the
 * archive appears under the install root. When configured, it unpacks the archive into a directory
 * there and drops the archive. The setters must supply the install root, temp root and file
 * downloader before installPackage is called, since it asserts them. On failure it removes
 * install-root artefacts only once the not-already-installed check has passed, and it always
 * deletes the download directory.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageResource;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageNameUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;
import org.apache.tools.ant.taskdefs.condition.Os;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

@Deprecated
class TemplatePackageRpmInstaller implements TemplatePackageInstaller {

	private static final Logger logger = LoggerFactory.getLogger(TemplatePackageRpmInstaller.class);
	
	/** Packages are installed in this directory */
	private File packageInstallRootDir;
	/** Packages are first downloaded to this directory until they are installed */
	private File packageTempRootDir;	
	/** When set install routine will unpack installed package archives */  
	private boolean unpackInstalledPackageArchive;
	/** File downloader - downloads packages */
	private FileDownloader fileDownloader;
	/** Template repository */
	private TemplateRepository templateRepository = null;
		
	/**
	 * installPackage checks the outcome of this call only by whether the archive file then exists
	 * under the install root.
	 */
	private void doInstallPackageArchive(File rpmFile)  {
		RepositoryFileUtils.installRpm(rpmFile);
	}
	
	/**
	 * Throws IllegalArgumentException if the archive file or the exploded directory for this
	 * package name already exists under the install root; installPackage calls it before setting
	 * its cleanup flags, so failing here never deletes an existing installation.
	 */
	private void assertPackageIsNotAlreadyInstalled(InstallableTemplatePackageResource resource) {
		
		String packageName = resource.getTemplatePackageName();
		
		File installedArchiveFile = TemplatePackageNameUtils.toArchiveFileFromTemplatePackageName(packageInstallRootDir, packageName);
		File installedDirectoryFile = TemplatePackageNameUtils.toDirectoryFileFromTemplatePackageName(packageInstallRootDir, packageName);

		Assert.isTrue(!installedArchiveFile.exists(), "Failed to install package: " + packageName +
				". Installed package archive file already exists: " + installedArchiveFile.getAbsolutePath());
		Assert.isTrue(!installedDirectoryFile.exists(), "Failed to install package: " + packageName +
				". Installed package directory already exists: " + installedDirectoryFile.getAbsolutePath());
	}
	
	private void assertPackageArchiveIsInstalled(String packageName, File f) {
		if (!f.exists()) {
			throw new RuntimeException("Failed to install package: " + packageName +
					". Target file doesn't exists: " + f.getAbsolutePath());
		}
	}
	
	/**
	 * Only the OS family is tested; on any non-Unix platform the call throws before any file is
	 * copied, downloaded or created.
	 */
	private void assertRpmIsAvailable(InstallableTemplatePackageResource resource) {
		// ToDo: make this a more sophisticated check - does:
		// 1) RPM package exists
		// 2) RPM package format matches OS/platform
		// 3) There aren't newer versions RPM package available
		// 4) etc. etc...
		if (!Os.isFamily( Os.FAMILY_UNIX )) { //this is actually a question about RPM availability
			throw new UnsupportedOperationException(
					"Cannot install template package: " + resource.getTemplatePackageName() +
					" from " + resource.getResourceUrl() +
					"Installation of RPM packages on non-Unix systems is not supported.");
		}
	}
	

	/**
	 * Unpacks package archive
	 * 
	 * @param packageName
	 * @param srcArchiveFile
	 * @param tmpDestDir
	 * @param destDirFile
	 */
	private void doUnpackPackageArchive(String packageName, File srcArchiveFile, File tmpDestDir, File destDirFile) {

		File expectedDirFile = 
			TemplatePackageNameUtils.toDirectoryFileFromTemplatePackageName(tmpDestDir, packageName);
		
		if (expectedDirFile.exists()) {
			throw new RuntimeException("Upacked directory already exists: " +
					expectedDirFile.getAbsolutePath());
		}

		RepositoryFileUtils.unpackArchive(srcArchiveFile, tmpDestDir);
		
		// Fails when the archive did not contain a top-level directory with the package's name.
		if (!expectedDirFile.exists()) {
			throw new RuntimeException("Expected unpacked directory doesn't exists: " +
					expectedDirFile.getAbsolutePath());
		}
		
		try {
			// Commons IO refuses to move onto an existing destination; any IOException is wrapped,
			// and installPackage turns it into AppTemplateSDKException.
			FileUtils.moveDirectory(expectedDirFile, destDirFile);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}
	
	@Override
	public void installPackage(InstallableTemplatePackageResource resource)  {
		
		// These three configuration values must be set; templateRepository is not required by the
		// install path.
		Assert.notNull(resource);
		Assert.notNull(packageInstallRootDir);
		Assert.notNull(packageTempRootDir);
		Assert.notNull(fileDownloader);	
		
		assertRpmIsAvailable(resource);

		final String packageName = resource.getTemplatePackageName();
		// The per-package temp directory holds the obtained archive and the temporary unpack
		// output, and the finally block deletes it whatever the outcome.
		final File packageDownloadDir = RepositoryFileUtils.createPackageTempDir(resource, packageTempRootDir);
		final File tmpTemplatePackageArchiveFile = 
			TemplatePackageNameUtils.toArchiveFileFromTemplatePackageName(packageDownloadDir, packageName);
		final File installedPackageArchiveFile = 
			TemplatePackageNameUtils.toArchiveFileFromTemplatePackageName(packageInstallRootDir, packageName);		
		final File explodedPackageFile = 
			TemplatePackageNameUtils.toDirectoryFileFromTemplatePackageName(packageInstallRootDir, packageName);
		
		// Cleanup flags stay false until the package has been obtained and the already-installed
		// check has passed, so a failure before that point leaves the install root untouched.
		boolean cleanUnpackedDirectory = false;
		boolean cleanInstalledPackage = false;
		boolean failed = false;
		
		try {
		
			logger.info("started package install: " + packageName);
		
			/** Obtain package archive */
			obtainPackage(resource, tmpTemplatePackageArchiveFile);
			
			/** Assert package isn't already installed */
			assertPackageIsNotAlreadyInstalled(resource);
			
			/** Once we reach this point we know that we created package installation files */
			cleanInstalledPackage = true;
			cleanUnpackedDirectory = true;
			
			/** Install package */
			doInstallPackageArchive(tmpTemplatePackageArchiveFile);
			// Throws a RuntimeException if the RPM install did not produce the archive at the
			// expected install-root path, which triggers the cleanup below.
			assertPackageArchiveIsInstalled(packageName, installedPackageArchiveFile);
			
			/** Unpack archive into 'exploded' directory */
			if (unpackInstalledPackageArchive) {
				doUnpackPackageArchive(packageName, installedPackageArchiveFile,
						packageDownloadDir, explodedPackageFile);
				// Once unpacked, only the exploded directory is kept, and the boolean result of
				// delete is ignored.
				installedPackageArchiveFile.delete();
				
			}
			logger.info("installed package successfully. package name: " + packageName);
		
		} catch (Throwable t) {

			// Catching Throwable covers the assertion exceptions and Errors too; each is logged
			// and rethrown as AppTemplateSDKException with the original as cause.
			failed = true;
			
			logger.error("package install failed. package name: " + packageName, t);
		
			throw new AppTemplateSDKException(
					"Failed to install package. package name: " + packageName, t);
		
		} finally {

			// Both deletions depend on the flags set after the already-installed check, so only
			// artefacts this call may have created are removed.
			if (failed && cleanUnpackedDirectory) {
				FileUtils.deleteQuietly(explodedPackageFile);
			}

			if (failed && cleanInstalledPackage) {
				FileUtils.deleteQuietly(installedPackageArchiveFile);
			}
			
			// Runs on success and failure alike; deleteQuietly does not throw, so this cleanup
			// cannot replace the exception being propagated.
			FileUtils.deleteQuietly(packageDownloadDir);
		}
	}
	
	private void obtainPackage(InstallableTemplatePackageResource resource, File destFile) {
		
		// File URLs are copied locally through RepositoryFileUtils, and any other URL goes through
		// the configured FileDownloader.
		if (resource.isFileUrl()) {
			RepositoryFileUtils.copyPackageFile(resource.getTemplatePackageName(), 
					resource.getResourceFile(), destFile);
		} else {
			downloadPackageFile(resource.getTemplatePackageName(), resource.getResourceUrl(), destFile);
		}
	}
	
	private void downloadPackageFile(String packageName, URL sourceUrl, File targetFile) {
		fileDownloader.downloadFile(sourceUrl, targetFile);
	}
	
	@Override
	public void setPackageInstallRootDir(File installRootDir) {
		this.packageInstallRootDir = installRootDir;
	}

	@Override
	public File getPackageInstallRootDir() {
		return packageInstallRootDir;
	}

	@Override
	public void setPackageTempRootDir(File tempRootDir) {
		this.packageTempRootDir = tempRootDir;
	}

	@Override
	public File getPackageTempRootDir() {
		return packageTempRootDir;
	}

	@Override
	public void setUnpackInstalledPackageArchive(boolean unpack) {
		this.unpackInstalledPackageArchive = unpack;
	}

	@Override
	public boolean isUnpackInstalledPackageArchive() {
		return unpackInstalledPackageArchive;
	}

	@Override
	public void setFileDownloader(FileDownloader downloader) {
		this.fileDownloader = downloader;
	}

	@Override
	public FileDownloader getFileDownloader() {
		return fileDownloader;
	}

	@Override
	public void setTemplateRepository(TemplateRepository templateRepository) {
		this.templateRepository = templateRepository;
	}

	@Override
	public TemplateRepository getTemplateRepository() {
		return templateRepository;
	}
}

/*
 * Turns a repository location string into a root directory, under which a Packages and a Temp
 * directory are resolved. It then scans a directory for installable template packages and hands
 * each chosen package to an installer. setEchosRepositoryLocation must run before any of the
 * directory getters or createRepositoryStructure, because each of them asserts that rootDir is not
 * null. Scanning keeps ZIP archives only if they load as template packages. RPMs are converted to
 * ZIP files on non-unix systems and wrapped as they are on unix. The scan and install methods,
 * together with the cache flag accessors, synchronize on the repository instance.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageArchiveResource;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageResource;
import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageRpmResource;
import com.melnenix.echos.apptemplatesdk.api.repository.RpmUtil;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageNameUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplateRepository;
import com.melnenix.echos.common.Assert;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.tools.ant.taskdefs.condition.Os;

/**
 * Abstract class defining core operations of file-based template repository
 *
 */
public abstract class AbstractFileBasedTemplateRepository implements TemplateRepository {

	/**
	 * Appliance and application bundle roots are both aliases of this path, so all three getters
	 * resolve to the same directory.
	 */
	protected static final String PACKAGES_RELATIVE_PATH = "Packages";
	protected static final String TEMP_DIR_RELATIVE_PATH = "Temp";

	protected static final String APPLIANCE_BUNDLES_RELATIVE_PATH = PACKAGES_RELATIVE_PATH;

	protected static final String APPLICATION_BUNDLES_RELATIVE_PATH = PACKAGES_RELATIVE_PATH;

	protected String echosRepositoryLocation;

	protected File rootDir;

	/**
	 * enum of repository modes
	 */
	public static enum RepositoryMode { AGENT, INSTALLER, STANDALONE }

	/**
	 * Passed to each installer in installPackage and read nowhere else here.
	 */
	private boolean unpackInstalledPackages = false;

	protected boolean useCache = false;

	protected RepositoryMode repositoryMode = RepositoryMode.INSTALLER;

	private static final Logger logger = Logger.getLogger(AbstractFileBasedTemplateRepository.class);

	/**
	 * create the directories that are required for having a valid repository structure.
	 */
	public void createRepositoryStructure() {
		// Both calls resolve against rootDir, so this fails its assertion if no repository
		// location has been set yet.
		createDirIfDoesNotExist(getPackagesRootDir());
		createDirIfDoesNotExist(getTempRootDir());
	}

	/**
	 * Creates the directory in the filesystem if it does not exist.
	 * If the directory exists does nothing
	 */
	protected void createDirIfDoesNotExist(File f) {
		if (!f.exists()) {
			// A false result from mkdirs, meaning no directory was created, fails the assertion.
			Assert.isTrue(f.mkdirs());
		}
	}

	public String getEchosRepositoryLocation() {
		return echosRepositoryLocation;
	}

	public void setEchosRepositoryLocation(String echosRepositoryLocation) {
		this.echosRepositoryLocation = echosRepositoryLocation;

		// Both fields are assigned before the existence check, so they keep the new values even
		// when the RuntimeException is raised.
		try {
			rootDir = new File(echosRepositoryLocation);
			if (!rootDir.exists()) {
				// Thrown only to be caught just below and wrapped, with the configured location,
				// in an unchecked exception.
				throw new FileNotFoundException(rootDir.getAbsolutePath());
			}
		} catch (FileNotFoundException e) {
			throw new RuntimeException("Failed to locate template repository directority: "
					+ echosRepositoryLocation, e);
		}
	}

	public String getRepositoryRootDir() {
		Assert.notNull(rootDir, "repository root dir cannot be null");
		return rootDir.getAbsolutePath();
	}

	protected File getApplicationBundlesRoot() {
		Assert.notNull(rootDir, "repository root dir cannot be null");
		return new File(rootDir, APPLICATION_BUNDLES_RELATIVE_PATH);
	}

	protected File getApplianceBundlesRoot() {
		Assert.notNull(rootDir, "repository root dir cannot be null");
		return new File(rootDir, APPLIANCE_BUNDLES_RELATIVE_PATH);
	}

	public File getPackagesRootDir() {
		Assert.notNull(rootDir, "repository root dir cannot be null");
		return new File(rootDir, PACKAGES_RELATIVE_PATH);
	}

	public File getTempRootDir() {
		Assert.notNull(rootDir, "repository root dir cannot be null");
		return new File(rootDir, TEMP_DIR_RELATIVE_PATH);
	}

	public boolean isUnpackInstalledPackages() {
		return unpackInstalledPackages;
	}

	public void setUnpackInstalledPackages(boolean unpackInstalledPackages) {
		this.unpackInstalledPackages = unpackInstalledPackages;
	}

	/**
	 * Synchronized to prevent multiple threads from accessing this method at the same time.
	 */
	public synchronized List<InstallableTemplatePackageResource> findInstallableTemplatePackageResources(File dir, boolean detectAndExcludeInstalled) {
		// The precondition is that dir is an existing directory, since its listing is iterated
		// below.
		Assert.isTrue(dir.isDirectory());
		List<InstallableTemplatePackageResource> installablePackages = new ArrayList<InstallableTemplatePackageResource>();

		// The listing is taken once, so ZIP files extracted into dir during this loop are not
		// evaluated as separate entries.
		for (File f : dir.listFiles()) {
			logger.info("evaluating file: " + f.getAbsolutePath());
			// Stays null for any file that is skipped, so only validated resources reach the add
			// step below.
			InstallableTemplatePackageResource r = null;

			if (TemplatePackageNameUtils.isValidArchiveFilename(f)) {
				TemplatePackageArchiveBuilder tpaB = new TemplatePackageArchiveBuilder();
				try {
					// not using the result, merely testing to see if is a valid zip file
					tpaB.loadFromZipFile(f);
					r = new InstallableTemplatePackageArchiveResource(f);
				} catch (RuntimeException e) {
					logger.debug("skipping file: " + f.getAbsolutePath()
							+ " it is not a valid template package", e);
				}
			} else if (TemplatePackageNameUtils.isValidRpmFilename(f)) {
				// On non-unix hosts, the resource points at the ZIP extracted from the RPM rather
				// than at the RPM itself.
				if (!Os.isFamily("unix")) {
					try {
						logger.info("Attempting to convert RPM [" + f.getName() + "] to ZIP file...");
						// The ZIP is extracted into the directory being scanned; a null result
						// means no ZIP was found in the RPM.
						File innerZip = RpmUtil.extractZipFromRpm(f, dir);
						if (innerZip != null) {
							TemplatePackageArchiveBuilder tpaB = new TemplatePackageArchiveBuilder();
							try {
								// not using the result, merely testing to see if is a valid zip file
								tpaB.loadFromZipFile(innerZip);
								r = new InstallableTemplatePackageArchiveResource(innerZip);
							} catch (RuntimeException e) {
								logger.debug("skipping file: " + innerZip.getAbsolutePath()
										+ " it is not a valid template package");
							}
						} else {
							logger.warn("Could not extract ZIP file from RPM [" + f.getName() + "].  Valid Melnenix RPM?");
						}
					} catch (IOException e) {
						logger.debug("skipping file: " + f.getAbsolutePath()
								+ " could not extract ZIP file from RPM");
					}
				} else {
					// On unix, the RPM is wrapped without any content validation.
					r = new InstallableTemplatePackageRpmResource(f);
				}
			} else {
				logger.debug("skipping file: " + f.getAbsolutePath()
						+ " it is not a valid echos template package zip or rpm");
			}
			if (detectAndExcludeInstalled) {
				// For example, if isPackageAvailable reports a package name as present, that
				// resource is dropped from the result.
				if (r != null && !isPackageAvailable(r.getTemplatePackageName())) {
					installablePackages.add(r);
				}
			} else {
				if (r != null) {
					installablePackages.add(r);
				}
			}
		}
		return installablePackages;
	}

	public synchronized void installPackage(InstallableTemplatePackageResource r) throws PackageInstallationException {
		TemplatePackageInstallerFactory installerFactory = new TemplatePackageInstallerFactory();
		// The factory chooses the installer from the resource type, for example archive or RPM.
		TemplatePackageInstaller installer = installerFactory.getInstaller(r);

		FileDownloader fd = new FileDownloader();

		installer.setFileDownloader(fd);
		// Every setting must be applied before installPackage runs, so the installer writes into
		// this repository's Packages and Temp directories.
		installer.setPackageInstallRootDir(getPackagesRootDir());
		installer.setPackageTempRootDir(getTempRootDir());
		installer.setUnpackInstalledPackageArchive(isUnpackInstalledPackages());
		installer.setTemplateRepository(this);
		installer.installPackage(r);
	}

	/**
	 * Shares the instance monitor with the scan and install methods.
	 */
	public synchronized boolean isUseCache() {
		return this.useCache;
	}

	public synchronized void setUseCache(boolean useCache) {
		this.useCache = useCache;
	}

	public RepositoryMode getRepositoryMode() {
		return repositoryMode;
	}

	public void setRepositoryMode(RepositoryMode repositoryMode) {
		this.repositoryMode = repositoryMode;
	}

	public void compact() {
		// Always throws for this class, unless a subclass overrides it.
		throw new UnsupportedOperationException("onPackageDeploy not supported by " + this.getClass().getCanonicalName());
	}

}

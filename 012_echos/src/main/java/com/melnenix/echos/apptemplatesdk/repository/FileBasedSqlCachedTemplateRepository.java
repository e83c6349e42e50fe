/*
 * Keeps an in-memory index of the template packages found in the packages directory, keyed by
 * template key, and answers template queries from it. reload clears the index and passes each
 * subdirectory or validly named archive to update, which builds the package object and puts it
 * into the shared TemplatePackageCache. Lookups go through findEntry or the cache's list queries,
 * and each query loads its templates from the package again. installPackage delegates to the base
 * class and then re-indexes. The methods that change the index are synchronized on the repository.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.InstallableTemplatePackageResource;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageArchive;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageDirectory;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageNameUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.DomainTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.repository.cache.TemplatePackageCache;
import com.melnenix.echos.apptemplatesdk.repository.cache.TemplatePackageCacheEntry;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import org.apache.log4j.Logger;

/**
 * The template repository on a folder: every package in its Packages directory, archive or
 * unpacked directory, is indexed by template key in a {@link TemplatePackageCache} held in
 * memory; templates are read from the package files when asked for.
 * <p>
 * Set the location, the options, then call {@link #init()}. A read-only repository installs
 * nothing and creates no directories.
 */
public class FileBasedSqlCachedTemplateRepository extends AbstractFileBasedTemplateRepository {

	private static final Logger logger = Logger.getLogger(FileBasedSqlCachedTemplateRepository.class);

	/**
	 * The one index used by every lookup; reload and shutdown empty it, and only update fills it.
	 */
	private final TemplatePackageCache cache = new TemplatePackageCache();

	private boolean inMemory = true;
	private boolean readOnly = false;
	private boolean purgeDoesArchive = false;

	/**
	 * Set the options before calling this, since readOnly decides whether the directory structure
	 * is created before the first scan.
	 */
	public void init() {
		if (!readOnly) {
			createRepositoryStructure();
		}
		reload();
	}

	/**
	 * The index is always kept in memory, whatever is set here.
	 */
	public void setInMemory(boolean inMemory) {
		this.inMemory = inMemory;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	/**
	 * Kept for callers; this repository has no purge operation.
	 */
	public void setPurgeDoesArchive(boolean purgeDoesArchive) {
		this.purgeDoesArchive = purgeDoesArchive;
	}

	/**
	 * Indexes the packages directory anew. Files that are no template package are skipped.
	 */
	public synchronized void reload() {
		// Clearing first drops packages that have been deleted from disk; if the directory cannot
		// be listed, the index stays empty.
		cache.clear();
		File[] files = getPackagesRootDir().listFiles();
		// listFiles returns null when the packages root does not exist or is not a directory.
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Plain files must have an archive-style name to be tried; every subdirectory is tried
			// as an unpacked package.
			if (f.isDirectory() || TemplatePackageNameUtils.isValidArchiveFilename(f)) {
				update(f);
			}
		}
	}

	/**
	 * Indexes (again) one package archive or directory.
	 */
	public synchronized void update(File packageFile) {
		try {
			if (packageFile.isDirectory()) {
				cache.put(new TemplatePackageDirectoryBuilder().loadFromDir(packageFile));
			} else {
				cache.put(new TemplatePackageArchiveBuilder().loadFromZipFile(packageFile));
			}
		} catch (RuntimeException e) {
			// Catching per package logs a broken package and skips it without ending the scan of
			// the others.
			logger.warn("Skipping [" + packageFile.getAbsolutePath() + "]: not a valid template package", e);
		}
	}

	/**
	 * Installs the package and indexes the packages directory again.
	 */
	@Override
	public synchronized void installPackage(InstallableTemplatePackageResource r) throws PackageInstallationException {
		// The check comes first, so a read-only repository never reaches the base installer.
		if (readOnly) {
			throw new PackageInstallationException("Repository is read-only: " + getRepositoryRootDir(), null);
		}
		super.installPackage(r);
		// The whole directory is rescanned, not just the new package, so the index matches
		// whatever the installation left on disk.
		reload();
	}

	public synchronized void remove(TemplateKey key) {
		// Looking up through findEntry and removing under the entry's own key lets a loose key
		// remove its match. Only the index changes, so the next reload indexes the package again
		// if its files are still there.
		TemplatePackageCacheEntry e = findEntry(key);
		if (e != null) {
			cache.remove(e.getTemplateKey());
		}
	}

	public void shutdown() {
		cache.clear();
	}

	/**
	 * The entry of the key; a key without packaging type matches any packaging type, and no
	 * packaging type counts as FULL.
	 */
	private TemplatePackageCacheEntry findEntry(TemplateKey key) {
		if (key == null) {
			return null;
		}
		// An exact key match wins; otherwise the scan below matches on package type, name and
		// version and compares packaging types loosely.
		TemplatePackageCacheEntry exact = cache.get(key);
		if (exact != null) {
			return exact;
		}
		for (TemplatePackageCacheEntry e : cache.getAll(key.getPackageType())) {
			TemplateKey k = e.getTemplateKey();
			// Example: a key for "a" at "1.0" with no packaging type matches the first entry of
			// that package type named "a" at "1.0", whatever its packaging type. A key with
			// packaging type FULL also matches an entry whose packaging type is null, because
			// full() maps null to FULL.
			if (key.getName().equals(k.getName()) && key.getVersion().equals(k.getVersion())
					&& (key.getTemplatePackagingType() == null || full(key) == full(k))) {
				return e;
			}
		}
		return null;
	}

	private static TemplatePackagingType full(TemplateKey k) {
		return k.getTemplatePackagingType() != null ? k.getTemplatePackagingType() : TemplatePackagingType.FULL;
	}

	/**
	 * The templates of the type, of the name unless it is null, in one of the versions unless
	 * there are none; oldest first.
	 */
	@SuppressWarnings("unchecked")
	private <T extends DomainTemplate> List<T> templates(TemplatePackageType type, String name, List<String> versions) {
		// Without a name every entry of the type is taken; with a name the cache narrows the list
		// to that name.
		List<TemplatePackageCacheEntry> entries = name == null ? cache.getAll(type) : cache.findByName(name, type);
		List<T> result = new ArrayList<T>();
		for (TemplatePackageCacheEntry e : entries) {
			// A null or empty version list applies no version filter.
			if (versions == null || versions.isEmpty() || versions.contains(e.getTemplateKey().getVersion())) {
				result.add((T) e.getTemplatePackage().loadTemplate());
			}
		}
		// The list is sorted in the reverse of TemplateVersionComparator's order; newest() depends
		// on this order because it takes the last element.
		Collections.sort(result, Collections.reverseOrder(new TemplateVersionComparator()));
		return result;
	}

	private static <T extends DomainTemplate> T newest(List<T> templates) {
		// An empty list gives null, which is how the getNewest methods report that nothing
		// matched.
		return templates.isEmpty() ? null : templates.get(templates.size() - 1);
	}

	/**
	 * With onlyLatest, only the newest build of each version (the part before "_") is kept.
	 */
	private static <T extends DomainTemplate> List<T> latestBuilds(List<T> templates, boolean onlyLatest) {
		if (!onlyLatest) {
			return templates;
		}
		// Keys are the part of the version before the first "_"; a version without "_" is its own
		// key. Removing before putting moves a key to the end of the insertion order, so each key
		// keeps the last template of that version in list order. Example: "1.0_3", "1.0_5",
		// "2.0_1" give keys "1.0" and "2.0", holding the "1.0_5" and "2.0_1" templates.
		Map<String, T> latest = new LinkedHashMap<String, T>();
		for (T t : templates) {
			String version = t.getTemplateKey().getVersion();
			latest.remove(version.split("_")[0]);
			latest.put(version.split("_")[0], t);
		}
		return new ArrayList<T>(latest.values());
	}

	@SuppressWarnings("unchecked")
	private <T extends Template> T load(TemplateKey key, TemplatePackageType type) {
		TemplatePackageCacheEntry e = findEntry(key);
		// An entry found under a key of another package type gives null rather than a template of
		// the wrong type.
		return e != null && e.getTemplatePackageType() == type ? (T) e.getTemplatePackage().loadTemplate() : null;
	}

	public List<ApplianceTemplate> getApplianceTemplates() {
		return templates(TemplatePackageType.Appliance, null, null);
	}

	public List<ApplianceTemplate> getApplianceTemplates(String packageName) {
		return templates(TemplatePackageType.Appliance, packageName, null);
	}

	public ApplianceTemplate getApplianceTemplate(TemplateKey key) {
		return load(key, TemplatePackageType.Appliance);
	}

	public ApplianceTemplate getNewestApplianceTemplate(TemplateKey key) {
		// Only the key's name is used, so every version and packaging type of that name is
		// considered.
		return newest(this.<ApplianceTemplate> templates(TemplatePackageType.Appliance, key.getName(), null));
	}

	public List<ApplicationTemplate> getApplicationTemplates() {
		return templates(TemplatePackageType.Application, null, null);
	}

	public List<ApplicationTemplate> getApplicationTemplates(String packageName) {
		return templates(TemplatePackageType.Application, packageName, null);
	}

	public List<ApplicationTemplate> getApplicationTemplates(String packageName, List<String> versions) {
		return templates(TemplatePackageType.Application, packageName, versions);
	}

	public List<ApplicationTemplate> getApplicationTemplates(String packageName, boolean onlyLatest) {
		return latestBuilds(this.<ApplicationTemplate> templates(TemplatePackageType.Application, packageName, null), onlyLatest);
	}

	public ApplicationTemplate getApplicationTemplate(TemplateKey key) {
		return load(key, TemplatePackageType.Application);
	}

	public ApplicationTemplate getApplicationTemplate(String packageName, String version) {
		return getApplicationTemplate(new TemplateKey(packageName, version, TemplatePackageType.Application));
	}

	public ApplicationTemplate getNewestApplicationTemplate(String packageName, List<String> versions) {
		return newest(getApplicationTemplates(packageName, versions));
	}

	public List<ExtensionTemplate> getExtensionTemplates() {
		return templates(TemplatePackageType.Extension, null, null);
	}

	public List<ExtensionTemplate> getExtensionTemplates(String packageName, List<String> versions) {
		return templates(TemplatePackageType.Extension, packageName, versions);
	}

	public List<ExtensionTemplate> getExtensionTemplates(String packageName, boolean onlyLatest) {
		// The cast picks the overload that takes a version list, where null means all versions.
		return latestBuilds(getExtensionTemplates(packageName, (List<String>) null), onlyLatest);
	}

	public ExtensionTemplate getExtensionTemplate(TemplateKey key) {
		return load(key, TemplatePackageType.Extension);
	}

	public ExtensionTemplate getNewestExtensionTemplate(String packageName, List<String> versions) {
		return newest(getExtensionTemplates(packageName, versions));
	}

	public LicenseTemplate getLicenseTemplate(String packageName, String version) {
		// The same type is used for the key and the check, so an entry of another package type
		// with that name and version is not returned.
		return load(new TemplateKey(packageName, version, TemplatePackageType.License), TemplatePackageType.License);
	}

	public Template getTemplate(TemplateKey key) {
		TemplatePackage p = getTemplatePackage(key);
		// Unlike load, this returns the template of whatever package type the matched entry has.
		return p != null ? p.loadTemplate() : null;
	}

	public boolean requiresLicense(TemplatePackageType type, String name, String version) {
		TemplatePackage p = getTemplatePackage(new TemplateKey(name, version, type));
		// An unknown package reports that no license is required.
		return p != null && p.isLicenseRequired();
	}

	public TemplatePackage getTemplatePackage(TemplateKey key) {
		TemplatePackageCacheEntry e = findEntry(key);
		return e != null ? e.getTemplatePackage() : null;
	}

	public TemplatePackageArchive getTemplatePackageArchive(TemplateKey key) {
		TemplatePackageCacheEntry e = findEntry(key);
		// Null when the entry is known only in directory form, as well as when nothing matches.
		return e != null ? e.getArchive() : null;
	}

	public TemplatePackageDirectory getTemplatePackageDirectory(TemplateKey key) {
		TemplatePackageCacheEntry e = findEntry(key);
		return e != null ? e.getDirectory() : null;
	}

	public TemplatePackage getTemplatePackage(String packageName) {
		// A lookup by package name alone, without version or type, done by the cache.
		TemplatePackageCacheEntry e = cache.findByTemplatePackageName(packageName);
		return e != null ? e.getTemplatePackage() : null;
	}

	public TemplatePackageArchive getTemplatePackageArchive(String name) {
		// A linear scan over all indexed archives that returns the first whose package name equals
		// the argument.
		for (TemplatePackageArchive a : getTemplatePackageArchives()) {
			if (a.getTemplatePackageName().equals(name)) {
				return a;
			}
		}
		return null;
	}

	public TemplatePackageDirectory getTemplatePackageDirectory(String name) {
		for (TemplatePackageDirectory d : getTemplatePackageDirectories()) {
			if (d.getTemplatePackageName().equals(name)) {
				return d;
			}
		}
		return null;
	}

	public List<TemplatePackageArchive> getTemplatePackageArchives() {
		List<TemplatePackageArchive> archives = new ArrayList<TemplatePackageArchive>();
		for (TemplatePackageCacheEntry e : cache.getAll()) {
			if (e.getArchive() != null) {
				archives.add(e.getArchive());
			}
		}
		return archives;
	}

	public List<TemplatePackageDirectory> getTemplatePackageDirectories() {
		List<TemplatePackageDirectory> directories = new ArrayList<TemplatePackageDirectory>();
		for (TemplatePackageCacheEntry e : cache.getAll()) {
			if (e.getDirectory() != null) {
				directories.add(e.getDirectory());
			}
		}
		return directories;
	}

	public List<String> getTemplatePackageNames() {
		// The TreeSet removes duplicate names and sorts them in natural String order.
		TreeSet<String> names = new TreeSet<String>();
		for (TemplatePackageCacheEntry e : cache.getAll()) {
			names.add(e.getTemplatePackage().getTemplatePackageName());
		}
		return new ArrayList<String>(names);
	}

	public boolean isPackageAvailable(String packageName) {
		// Builds the full sorted name list on each call.
		return getTemplatePackageNames().contains(packageName);
	}
}

/*
 * Keeps one entry per TemplateKey in a HashMap, and an entry can hold both the directory form and
 * the archive form of the same template package. The put overloads for a directory or an archive
 * find or create the entry for the package's key and attach their part to it. Putting a whole
 * entry replaces whatever was stored under that key. Every public method is synchronized on the
 * cache, and the finders and getAll return new lists, so callers can iterate the results without
 * holding the lock.
 */
package com.melnenix.echos.apptemplatesdk.repository.cache;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageArchive;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageDirectory;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TemplatePackageCache {

	/**
	 * Keyed by TemplateKey, so lookups rely on its equals and hashCode.
	 */
	private final Map<TemplateKey, TemplatePackageCacheEntry> map = new HashMap<TemplateKey, TemplatePackageCacheEntry>();

	public synchronized void clear() {
		map.clear();
	}

	/**
	 * Putting the directory and then the archive of the same key fills one shared entry rather
	 * than making two.
	 */
	public synchronized void put(TemplatePackageDirectory tpd) {
		final TemplateKey key = tpd.getTemplateKey();
		final TemplatePackageCacheEntry e = get(key, true);
		e.setDirectory(tpd);
	}

	public synchronized void put(TemplatePackageArchive tpa) {
		final TemplateKey key = tpa.getTemplateKey();
		final TemplatePackageCacheEntry e = get(key, true);
		e.setArchive(tpa);
	}

	/**
	 * Not synchronized itself; it is only called from the synchronized put methods, which hold the
	 * lock around both the lookup and the insert.
	 */
	private TemplatePackageCacheEntry get(TemplateKey key, boolean createIfNotFound) {
		TemplatePackageCacheEntry e = map.get(key);
		if (e == null && createIfNotFound) {
			e = new TemplatePackageCacheEntry(key);
			map.put(key, e);
		}
		return e;
	}

	/**
	 * Replaces any existing entry for the same key, dropping the directory or archive that entry
	 * held.
	 */
	public synchronized void put(TemplatePackageCacheEntry e) {
		map.put(e.getTemplateKey(), e);
	}

	public synchronized void remove(TemplateKey e) {
		map.remove(e);
	}

	public synchronized TemplatePackageCacheEntry get(TemplateKey key) {
		return map.get(key);
	}

	/**
	 * Returns the first match in HashMap iteration order, which is unspecified, so with two
	 * packages of the same name either may come back. A null name gives null.
	 */
	public synchronized TemplatePackageCacheEntry findByTemplatePackageName(String name) {
		TemplatePackageCacheEntry result = null;
		if (name != null) {
			for (Iterator iterator = map.values().iterator(); iterator.hasNext();) {
				TemplatePackageCacheEntry e = (TemplatePackageCacheEntry)iterator.next();
				if (name.equals(e.getTemplatePackage().getTemplatePackageName())) {
					result = e;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Both the key name and the package type must match, and the type is compared with ==. A null
	 * name gives an empty list.
	 */
	public synchronized List<TemplatePackageCacheEntry> findByName(String name, TemplatePackageType templateType) {
		List<TemplatePackageCacheEntry> selected = new ArrayList<TemplatePackageCacheEntry>();
		if (name != null) {
			for (TemplatePackageCacheEntry e : map.values()) {
				if (name.equals(e.getTemplateKey().getName()) && templateType == e.getTemplatePackageType()) {
					selected.add(e);
				}
			}
		}
		return selected;
	}

	public synchronized List<TemplatePackageCacheEntry> getAll() {
		List<TemplatePackageCacheEntry> selected = new ArrayList<TemplatePackageCacheEntry>();
		for (TemplatePackageCacheEntry e : map.values()) {
			selected.add(e); 
		}
		return selected;
	}

	public synchronized List<TemplatePackageCacheEntry> getAll(TemplatePackageType templateType) {
		List<TemplatePackageCacheEntry> selected = new ArrayList<TemplatePackageCacheEntry>();
		for (TemplatePackageCacheEntry e : map.values()) {
			if (templateType == e.getTemplatePackageType()) {
				selected.add(e);
			}
		}
		return selected;
	}

}

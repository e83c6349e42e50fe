/*
 * Immutable identifier of a template for equality tests and hashed collections. The three-argument
 * constructor leaves the packaging type null. Such a key is therefore unequal to one with the same
 * name, version and package type but with a packaging type set.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;

/**
 * Identifies a template: name, version, package type and, for packages with maintenance
 * information, the packaging type. Keys are equal when all four are.
 */
public class TemplateKey {

	private final String name;
	private final String version;
	private final TemplatePackageType packageType;
	private final TemplatePackagingType templatePackagingType;

	public TemplateKey(String name, String version, TemplatePackageType packageType) {
		this(name, version, packageType, null);
	}

	public TemplateKey(String name, String version, TemplatePackageType packageType,
			TemplatePackagingType templatePackagingType) {
		this.name = name;
		this.version = version;
		this.packageType = packageType;
		this.templatePackagingType = templatePackagingType;
	}

	public String getName() {
		return name;
	}

	public String getVersion() {
		return version;
	}

	public TemplatePackageType getPackageType() {
		return packageType;
	}

	public TemplatePackagingType getTemplatePackagingType() {
		return templatePackagingType;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TemplateKey)) {
			return false;
		}
		TemplateKey other = (TemplateKey) o;
		// Names and versions are compared null-safely through same; the two enum fields are
		// compared by reference, which is how enum constants compare.
		return same(name, other.name) && same(version, other.version) && packageType == other.packageType
				&& templatePackagingType == other.templatePackagingType;
	}

	private static boolean same(String a, String b) {
		return a == null ? b == null : a.equals(b);
	}

	@Override
	public int hashCode() {
		// Hashes only the name and version, which equal keys share, so it agrees with equals. Keys
		// that differ only in package type get the same hash but stay distinct.
		return String.valueOf(name).hashCode() * 31 + String.valueOf(version).hashCode();
	}

	@Override
	public String toString() {
		return "TemplateKey[name=" + name + ", version=" + version + ", packageType=" + packageType
				+ ", packagingType=" + templatePackagingType + "]";
	}
}

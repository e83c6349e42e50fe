package com.melnenix.echos;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.LicensedNode;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplatePackagingType;
import com.melnenix.echos.apptemplatesdk.license.FeaturePackLicenseEnforcer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Test data the tests write into their temporary folders.
 */
final class TestFiles {

	/**
	 * Holds only static helpers; not meant to be instantiated.
	 */
	private TestFiles() {
	}

	/**
	 * Writes a zip of the given entry names and UTF-8 texts.
	 */
	static File zip(File zip, String... namesAndTexts) throws IOException {
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		try {
			// namesAndTexts holds name, text pairs; an odd count throws
			// ArrayIndexOutOfBoundsException after the earlier entries are written.
			for (int i = 0; i < namesAndTexts.length; i += 2) {
				out.putNextEntry(new ZipEntry(namesAndTexts[i]));
				out.write(namesAndTexts[i + 1].getBytes("UTF-8"));
				out.closeEntry();
			}
		} finally {
			// Closed in finally so the file is released when a write fails; closing also writes
			// the zip's central directory.
			out.close();
		}
		return zip;
	}

	/**
	 * Installs a feature-pack enforcer that reads the (empty) folder: components without a
	 * license id are licensed, all others are not.
	 */
	static void enforceFeaturePacksIn(File emptyFolder) throws IOException {
		FeaturePackLicenseEnforcer enforcer = new FeaturePackLicenseEnforcer();
		enforcer.setFeaturePackFileLocation(emptyFolder);
		// A static field, so this enforcer applies to every LicensedNode in the JVM until
		// replaced.
		LicensedNode.enforcer = enforcer;
	}

	/**
	 * Maintenance information of a patch that applies to exactly the given version.
	 */
	static MaintenanceInfoTemplate patchOf(TemplatePackagingType type, String version) {
		MaintenanceInfoTemplate info = new MaintenanceInfoTemplate();
		info.setPackageType(type);
		// With min and max equal, only that one version qualifies.
		info.setPrereqMinVersion(version);
		info.setPrereqMaxVersion(version);
		return info;
	}
}

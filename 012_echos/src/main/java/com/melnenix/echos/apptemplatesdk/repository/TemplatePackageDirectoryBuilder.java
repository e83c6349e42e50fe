/*
 * Builds a TemplatePackageDirectory from an unpacked package directory. It looks for one of four
 * metadata files in that directory, reads the one it finds as UTF-8 text, and sets the package's
 * id, directory, name, type, XML and license flag from it. Both load overloads delegate to
 * loadFromDir, and the one-argument form first derives the package name from the directory through
 * TemplatePackageNameUtils. When several metadata files are present, the probe order decides the
 * type: appliance, then application, then license, then extension.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageDirectory;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageNameUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

class TemplatePackageDirectoryBuilder implements
		TemplatePackageBuilder<TemplatePackageDirectory> {

	private static final Logger logger = LoggerFactory.getLogger(TemplatePackageDirectoryBuilder.class);

	/**
	 * Charset passed to FileUtils.readFileToString when the chosen metadata file is read into
	 * templateXml.
	 */
	private final  String ENCODING = "UTF-8";
	
	@Override
	public TemplatePackageDirectory load(File dirFile) {
		return loadFromDir(dirFile);
	}
	
	@Override
	public TemplatePackageDirectory load(String templatePackageName, File dirFile) {
		return loadFromDir(templatePackageName, dirFile);
	}
	
	/**
	 * Load TemplatePackageDirectory from directory file
	 * 
	 * @param dirFile
	 * @return
	 */
	public TemplatePackageDirectory loadFromDir(File dirFile) {
		String packageName = 
			TemplatePackageNameUtils.toTemplatePackageNameFromDirectoryFile(dirFile);
		return loadFromDir(packageName, dirFile);
	}
	
	/**
	 * Load TemplatePackageDirectory from directory file and package name
	 * 
	 * @param templatePackageName
	 * @param dirFile
	 * @return
	 */
	public TemplatePackageDirectory loadFromDir(String templatePackageName, File dirFile) {
		// The four candidate metadata files sit directly inside dirFile, and only their existence
		// is tested to choose the package type.
		File applianceTemplateFile = new File(dirFile, TemplatePackage.APPLIANCE_TEMPLATE_METADATA_FILENAME);
		File applicationTemplateFile = new File(dirFile, TemplatePackage.APPLICATION_TEMPLATE_METADATA_FILENAME);
		File licenseTemplateFile = new File(dirFile, TemplatePackage.LICENSE_TEMPLATE_METADATA_FILENAME);
		File extensionTemplateFile = new File(dirFile, TemplatePackage.EXTENSION_TEMPLATE_METADATA_FILENAME);

		// type stays null unless one of the probes matches, and the assertion below relies on that
		// to detect an unrecognised directory.
		TemplatePackageType type = null;
		TemplatePackageDirectory templatePackage = null;
		File metadataFile = null;
		String templateXml = null;

		// Setup return type based upon file type
		if (applianceTemplateFile.exists()) {
			type = TemplatePackageType.Appliance;
			metadataFile = applianceTemplateFile;
			templatePackage = new TemplatePackageDirectory();
			
		} else if (applicationTemplateFile.exists()) {
			type = TemplatePackageType.Application;
			metadataFile = applicationTemplateFile;
			templatePackage = new TemplatePackageDirectory();
			
		} else if (licenseTemplateFile.exists()) {
			type = TemplatePackageType.License;
			metadataFile = licenseTemplateFile;
			templatePackage = new TemplatePackageDirectory();
			
		} else if (extensionTemplateFile.exists()) {
			type = TemplatePackageType.Extension;
			metadataFile = extensionTemplateFile;
			templatePackage = new TemplatePackageDirectory();
		} 

		// Spring's Assert throws IllegalArgumentException when no metadata file was found, so
		// metadataFile and templatePackage are non-null from here on.
		Assert.notNull(type, "Appliance template XML or Application template XML file is missing");	
		
		// Read xml from file
		try {
			// A read failure is rethrown unchecked with the IOException as its cause, so callers
			// of load see no checked exception.
			templateXml = FileUtils.readFileToString(metadataFile, ENCODING);
		} catch (IOException e) {
			throw new RuntimeException("Failed to read template metadata", e);
		}
				
		// Set properties
		templatePackage.setId(dirFile.getAbsolutePath());
		templatePackage.setTemplatePackageDirFile(dirFile);
		templatePackage.setTemplatePackageName(templatePackageName);
		templatePackage.setTemplatePackageType(type);
		templatePackage.setTemplateXml(templateXml);
		
		// A license is required only when a "license" subdirectory exists and the directory is not
		// itself a license package; for example, an application directory containing license/
		// gives true, while a license package with license/ gives false.
		File licenseDir = new File(dirFile, "license");		
		boolean needsLicense = (licenseDir.exists() && licenseDir.isDirectory()) &&
							   (!(new File(dirFile, TemplatePackage.LICENSE_TEMPLATE_METADATA_FILENAME).exists()));
		
		templatePackage.setLicenseRequired(needsLicense);												 
		return templatePackage;
	}

	@Override
	public PackageType getPackageType() {
		// Tells callers this builder handles unpacked directories, as opposed to archive builders.
		return PackageType.DIRECTORY;
	}
}

package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageArchive;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.xml.LicenseTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.LicenseTemplateXmlMappingFactory;
import com.melnenix.echos.common.IOUtil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Creates license package archives: a zip holding the license file(s) plus generated license
 * metadata XML.
 */
public class TemplatePackageLicenseBuilder {

	/**
	 * Generate license package from app template archive and license file. This version
	 * autocompletes most of the license data and so just requires the status to be provided
	 * by the caller.
	 * 
	 * @param appArchive
	 * @param destination
	 * @param licenseFiles
	 * @param status
	 * @return
	 * @throws IOException
	 */
	public static TemplatePackageArchive buildLicenseArchive(TemplatePackageArchive appArchive,
																File destination,
																File licenseFiles,
																String status ) throws IOException {
		
		// License and appliance archives cannot be licensed; only application and extension
		// archives reach the header loading below.
		if (appArchive.isLicense()) {
			throw new IllegalArgumentException("Cannot generate a license for a license archive! [" +
					appArchive.getTemplatePackageName() + "]");
		}
		
		if (appArchive.isAppliance()) {
			throw new IllegalArgumentException("Cannot generate a license for appliance archive! [" +
					appArchive.getTemplatePackageName() + "]");
		}
		
		// Create license meta data
		LicenseTemplate license = new LicenseTemplate();
		
		// Extensions take the label from the extension's own label; applications use the template
		// name for both label and name.
		if (appArchive.isExtension()) {
			ExtensionTemplate extTemplate = appArchive.loadExtensionTemplateHeader();
			license.setLabel(extTemplate.getLabel());
			license.setName(extTemplate.getName());
			license.setTemplateVersion(extTemplate.getTemplateVersion());
			license.setTemplateFormatVersion(extTemplate.getTemplateFormatVersion()); //set format version for license
				
			license.setStatus(status); //status must come from the caller
			String friendlyBuildName = extTemplate.getTemplateVersion();
			// Only the first underscore is replaced, e.g. version "2.1_45" reads as "2.1 build 45"
			// in the description.
			friendlyBuildName = friendlyBuildName.replaceFirst("_", " build ");
			license.setDescription("License package for " + extTemplate.getName() + " version " + friendlyBuildName );
		} else {
			ApplicationTemplate appTemplate = appArchive.loadApplicationTemplateHeader();
			license.setLabel(appTemplate.getName());
			license.setName(appTemplate.getName());
			license.setTemplateVersion(appTemplate.getTemplateVersion());
			license.setTemplateFormatVersion(appTemplate.getTemplateFormatVersion()); //set format version for license
				
			license.setStatus(status); //status must come from the caller
			String friendlyBuildName = appTemplate.getTemplateVersion();
			friendlyBuildName = friendlyBuildName.replaceFirst("_", " build ");
			license.setDescription("License package for " + appTemplate.getName() + " version " + friendlyBuildName  );
		}		
		
		// Build license archive
		return buildLicenseArchive(license, destination, licenseFiles);		
	}
	
	/**
	 * Generate license package from license meta data and license file(s)
	 * 
	 * @param licenseTemplate
	 * @param destination
	 * @param licenseFiles
	 * @return
	 * @throws IOException
	 */
	public static TemplatePackageArchive buildLicenseArchive(LicenseTemplate licenseTemplate,
															 File destination,
															 File licenseFiles) throws IOException {

		// Convert LicenseTemplate to XML
		LicenseTemplateXmlMappingFactory licenseFactory = new LicenseTemplateXmlMappingFactory();
		// Metadata is serialized first, so a mapping failure occurs before any directory or temp
		// file is created.
		LicenseTemplateXmlMapping licenseXmlMapping = licenseFactory.getLicenseTemplateXmlMapping();
		String licenseXml = licenseXmlMapping.toXML(licenseTemplate);
		
		// Create destination directory
		File destDir = destination.getParentFile();
		
		// Parent directories are created on demand; a bare file name has no parent and is written
		// relative to the working directory.
		if (destDir != null && !destDir.exists() && !destDir.mkdirs()) {
			throw new IOException("Could not create archive destination ["
					+ destination.getAbsolutePath() + "]");
		}
		
		// Zip the license files and meta data
		File tmpDir = null;
		
		// The temp directory is removed in finally whether or not zipping succeeds.
		try {
			// Write license XML file to temp directory
			InputStream licenseStream = new ByteArrayInputStream(licenseXml .getBytes("UTF-8"));
			tmpDir = IOUtil.getTempDir();
			File licenseXmlFile = new File(tmpDir, TemplatePackage.LICENSE_TEMPLATE_METADATA_FILENAME);		
			IOUtil.copyInputStreamToFile(licenseStream, licenseXmlFile);
			
			// Generate zip file
			File[] licensePackage = { licenseFiles, licenseXmlFile };
			// The zip holds the given license file or directory next to the generated license
			// metadata file.
			IOUtil.zip(licensePackage, destination);
		
		} finally {
			if (tmpDir != null) {
				IOUtil.delete(tmpDir);
			}
		}
		
		// Return the created license package archive
		return new TemplatePackageArchiveBuilder().loadFromZipFile(destination);
	}
	
}

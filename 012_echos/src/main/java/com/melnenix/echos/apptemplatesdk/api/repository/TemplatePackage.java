package com.melnenix.echos.apptemplatesdk.api.repository;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.MaintenanceInfoTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.DomainTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplianceTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplianceTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ApplicationTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.ExtensionTemplateXmlMappingFactory;
import com.melnenix.echos.apptemplatesdk.api.template.xml.LicenseTemplateXmlMapping;
import com.melnenix.echos.apptemplatesdk.api.template.xml.LicenseTemplateXmlMappingFactory;

import java.io.File;
import java.util.List;

/**
* Represents a template bundle. A TemplatePackage can either be a TemplatePackageArchive containing a collection of template files,
* or an archive containing template files that have been extracted to a TemplateRepository workspace.
*/
public abstract class TemplatePackage {
	/**
	 * These names are public and not final, so any code can reassign them and change which files
	 * isTemplateMetadataFile and getTemplateMetadataFilename recognize.
	 */
	public static String APPLIANCE_TEMPLATE_METADATA_FILENAME = "appliance-template.xml";
	public static String APPLICATION_TEMPLATE_METADATA_FILENAME = "application-template.xml";
	public static String LICENSE_TEMPLATE_METADATA_FILENAME = "license-template.xml";
	public static String EXTENSION_TEMPLATE_METADATA_FILENAME = "extension-template.xml";
	public static String METADATA_ENCODING = "UTF-8";
	
	private String id;
	private String templatePackageName;
	private TemplatePackageType templatePackageType;
	private String templateXml;
    /**
     * Each package builds its own mapping factories and mappings when it is constructed;
     * subclasses may replace the protected mappings.
     */
    private final ApplianceTemplateXmlMappingFactory applianceXmlMappingFactory = new ApplianceTemplateXmlMappingFactory();
    protected ApplianceTemplateXmlMapping applianceXmlMapping = applianceXmlMappingFactory.getApplianceTemplateXmlMapping();
    private final ApplicationTemplateXmlMappingFactory applicationFactory = new ApplicationTemplateXmlMappingFactory();
    protected ApplicationTemplateXmlMapping applicationXmlMapping = applicationFactory.getApplicationTemplateXmlMapping();
    private final LicenseTemplateXmlMappingFactory licenseFactory = new LicenseTemplateXmlMappingFactory();
    protected LicenseTemplateXmlMapping licenseXmlMapping = licenseFactory.getLicenseTemplateXmlMapping();
    private final ExtensionTemplateXmlMappingFactory extensionFactory = new ExtensionTemplateXmlMappingFactory();
    protected ExtensionTemplateXmlMapping extensionXmlMapping = extensionFactory.getExtensionTemplateXmlMapping();
    private boolean licenseRequired = false;
	
	/**
     * Returns true if this package instance is a directory or if it has been extracted to a directory (if it is an archive).
     */
	public abstract boolean isDirectory();
	
	/**
	 * Returns true if this package instance is backed by an archive file (not a directory).
	 */
	public abstract boolean isArchive();
	
	/**
	 * Returns the file that represents this template package;
	 * either the directory supporting this bundle or the archive file.
	 */
	public abstract File getTemplatePackageFile();
	
	/**
	 * Determines if the specified filename is one of 4 template metadata xml files:
	 * appliance-template.xml, application-template.xml, license-template.xml, 
	 * or extension-template.xml
	 * @param fileName
	 * @return boolean indicating whether the filename is 1 of the 4 possible
	 * template metadata xml names
	 */
	public static boolean isTemplateMetadataFile(String fileName) {
		if (APPLIANCE_TEMPLATE_METADATA_FILENAME.equals(fileName) ||
			APPLICATION_TEMPLATE_METADATA_FILENAME.equals(fileName) ||
			LICENSE_TEMPLATE_METADATA_FILENAME.equals(fileName) ||
			EXTENSION_TEMPLATE_METADATA_FILENAME.equals(fileName)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns null when the package type is unset or is not one of the four known types.
	 */
	protected String getTemplateMetadataFilename() {
		if (this.isAppliance()) {
			return APPLIANCE_TEMPLATE_METADATA_FILENAME;
		} else if (this.isApplication()) {
			return APPLICATION_TEMPLATE_METADATA_FILENAME;
		} else if (this.isLicense()) {
			return LICENSE_TEMPLATE_METADATA_FILENAME;
		} else if (this.isExtension()) {
			return EXTENSION_TEMPLATE_METADATA_FILENAME;
		}
		return null;
	}	
	
	public boolean isAppliance() {
		if (TemplatePackageType.Appliance == templatePackageType) {
			return true;
		}
		return false;
	}

	public boolean isApplication() {
		if (TemplatePackageType.Application == templatePackageType) {
			return true;
		}
		return false;
	}
	
	public boolean isLicense() {
		if (TemplatePackageType.License == templatePackageType) {
			return true;
		}
		return false;
	}
	
	public boolean isExtension() {
		if (TemplatePackageType.Extension == templatePackageType) {
			return true;
		}
		return false;
	}	
	
    public void setId(String entityId) {
        this.id = entityId;
    }

    public String getId() {
        return id;
    }
	
    /**
     * Returns null unless the loaded header is a DomainTemplate; the header is parsed again from
     * the template XML on each call.
     */
    public MaintenanceInfoTemplate getMaintenanceInfoTemplate() {
    	MaintenanceInfoTemplate result = null;
		Template header = loadTemplateHeader();
		if (header instanceof DomainTemplate) {
			DomainTemplate domainHeader = (DomainTemplate)header;
			result = domainHeader.getMaintenanceInfoTemplates();
		}
		
		return result;
    }
    
	/**
	 * Returns the current state of the templatePackageType attribute.
	 */
	public TemplatePackageType getTemplatePackageType() {
		return templatePackageType;
	}

	/**
	 * Updates the value of the templatePackageType attribute.
	 */
	public void setTemplatePackageType(TemplatePackageType bundleType) {
		this.templatePackageType = bundleType;
	}	

	/**
	 * Returns the current state of the templateXml attribute.
	 */
	public String getTemplateXml() {
		return templateXml;
	}

	/**
	 * Updates the value of the templateXml attribute.
	 */
	public void setTemplateXml(String templateXml) {
		this.templateXml = templateXml;
	}	
	
	/**
	 * Returns the current state of the templatePackageName attribute.
	 */
	public String getTemplatePackageName() {
		return templatePackageName;
	}
	
	/**
	 * Updates the value of the templatePackageName attribute.
	 */
	public void setTemplatePackageName(String templatePackageName) {
		this.templatePackageName = templatePackageName;
	}
	
	/**
	 * Every load method parses getTemplateXml() again on each call and returns null when the
	 * package type does not match; nothing is cached.
	 */
	public ApplicationTemplate loadApplicationTemplateHeader() {
		if (this.isApplication()) {
			return applicationXmlMapping.fromXMLHeaderOnly(getTemplateXml());
		} else {
			return null;
		}
	}
	
	public ApplianceTemplate loadApplianceTemplateHeader() {
		if (this.isAppliance()) {
			return applianceXmlMapping.fromXMLHeaderOnly(getTemplateXml());
		} else {
			return null;
		}
	}
	
	public ExtensionTemplate loadExtensionTemplateHeader() {
		if (this.isExtension()) {
			return extensionXmlMapping.fromXMLHeaderOnly(getTemplateXml());
		} else {
			return null;
		}
	}
	
	public ApplicationTemplate loadApplicationTemplate() {
		if (this.isApplication()) {
			return applicationXmlMapping.fromXML(getTemplateXml());
		} else {
			return null;
		}
	}
	
    public LicenseTemplate loadLicenseTemplate() {
    	if (this.isLicense()) {
    		return licenseXmlMapping.fromXML(getTemplateXml());
    	} else {
    		return null;
    	}
    }
	
	public ExtensionTemplate loadExtensionTemplate() {
		if (this.isExtension()) {
			return extensionXmlMapping.fromXML(getTemplateXml());
		} else {
			return null;
		}
	}
	
	public ApplianceTemplate loadApplianceTemplate() {
		if (this.isAppliance()) {
			return applianceXmlMapping.fromXML(getTemplateXml());
		} else {
			return null;
		}
	}
	
    /**
     * Returns null when the package type is unset; in contrast, getTemplateKey throws in that
     * case.
     */
    public Template loadTemplate() {
    	Template template = null;
    	if(this.isAppliance()){
    		template = applianceXmlMapping.fromXML(getTemplateXml());
    	}else if (this.isApplication()){
    		template = applicationXmlMapping.fromXML(getTemplateXml());
    	}else if (this.isLicense()){
    		template = licenseXmlMapping.fromXML(getTemplateXml());
    	}else if (this.isExtension()){
    		template = extensionXmlMapping.fromXML(getTemplateXml());
    	}
    	  	
    	return template;
    }
    
    /**
     * Appliance, license and extension keys come from a full parse, while application keys use
     * only the header parse.
     */
    public TemplateKey getTemplateKey() {
        TemplateKey key = null;
        if (isAppliance()) {
            key = loadApplianceTemplate().getTemplateKey();
        } else if (isApplication()) {
            key = loadApplicationTemplateHeader().getTemplateKey();
        } else if (isLicense()) {
            key = loadLicenseTemplate().getTemplateKey();
        } else if (isExtension()) {
            key = loadExtensionTemplate().getTemplateKey();
        } else {
            throw new RuntimeException("Unexpected state: TemplatePackage should be Appliance, Application, Extension, or License");
        }

        return key;
    }
    
	/**
	  * Optional operation for retrieving a reference to a directory containing install resources associated to the template package. 
	  */
	public File getInstallResourcesDirFile() {
		throw new UnsupportedOperationException("Optional operation - not supported.");
	}

	/**
	 * Optional operation for retrieving a reference to a script that can be used to initially bootstrap an appliance configured using a
	 * template package.
	 */
	public File getBootstrapScript() {
		throw new UnsupportedOperationException("Optional operation - not supported.");
	}
	
	/**
	 * Optional operation for retrieving a reference to the appliance plugins directory.
	 */
	public File getPluginsDir() {
		throw new UnsupportedOperationException("Optional operation - not supported.");
	}

	/**
	 * Optional operation for retrieving a list of installer plugins bundled with the appliance template.
	 */
	public List<File> getAvailablePluginFiles() {
		throw new UnsupportedOperationException("Optional operation - not supported.");
	}
	
	/**
	 * Optional operation for retrieving the default classpath string for appliance plugins.
	 */
	public String getClasspathForPlugins() {
		throw new UnsupportedOperationException("Optional operation - not supported.");
	}
	
	/**
	 * Optional operation for persisting the specified application template to the template package.
	 * @param applicationTemplate
	 */
	public void saveApplicationTemplate(ApplicationTemplate applicationTemplate) {
		throw new UnsupportedOperationException("Optional operation - not supported.");		
	}
	
	public void saveApplianceTemplate(ApplianceTemplate applianceTemplate){
		throw new UnsupportedOperationException("Optional operation - not supported.");	
	}
	
	/**
	 * Optional operation for persisting the specified appliance templateXml to the template repository.
	 * @param templateXml
	 */
	public void saveTemplateXml(String templateXml) {
		throw new UnsupportedOperationException("Optional operation - not supported.");		
	}
	
    public void setLicenseRequired(boolean needsLicense) {
    	licenseRequired = needsLicense;
    }
    
    public boolean isLicenseRequired() {
    	return licenseRequired;
    }
    
    /**
     * License templates have no header-only loader, so the full license template is parsed
     * instead.
     */
    public Template loadTemplateHeader() {
    	Template template = null;
    	if (isAppliance()) {
    	    template = loadApplianceTemplateHeader();
    	} else if (isApplication()) {
    	    template = loadApplicationTemplateHeader();
    	} else if (isLicense()) {
    	    template = loadLicenseTemplate();
    	} else if (isExtension()) {
    	    template = loadExtensionTemplateHeader();
    	}
    	
    	return template;
    }
}

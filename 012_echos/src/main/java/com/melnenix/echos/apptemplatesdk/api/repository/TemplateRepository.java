package com.melnenix.echos.apptemplatesdk.api.repository;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.Template;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;
import com.melnenix.echos.apptemplatesdk.repository.PackageInstallationException;
import com.melnenix.echos.apptemplatesdk.repository.RepositoryException;

import java.io.File;
import java.util.List;

/**
 * Represents a template repository.
 *
 */
public interface TemplateRepository {
	/**
	 * Gets the installed appliance templates.
	 * 
	 * @return List of all installed appliance templates.
	 */
	List<ApplianceTemplate> getApplianceTemplates();

	/**
	 * Gets a set of appliance templates for a specified package.
	 * 
	 * @param packageName
	 * @return List of appliance templates
	 */
	List<ApplianceTemplate> getApplianceTemplates(String packageName);
	
	/**
	 * Gets an appliance template associated with the specified template key.
	 * @param key
	 * @return ApplianceTemplate
	 */
	ApplianceTemplate getApplianceTemplate (TemplateKey key);
	
	/**
	 * Gets the installed application templates.
	 * 
	 * @return List of installed application templates
	 */
	List<ApplicationTemplate> getApplicationTemplates();

	/**
	 * Gets the installed application template revisions for the specified application package.
	 * 
	 * @param packageName
	 * @return application templates for the package name
	 */
	List<ApplicationTemplate> getApplicationTemplates(String packageName);
	
	/**
	 * Gets the installed application template revisions for the specified application package for the specified versions provided.
	 * 
	 * @param packageName
	 * @param versions
	 * @return application templates for the package name for a given set of Versions
	 */
	List<ApplicationTemplate> getApplicationTemplates(String packageName,List<String> versions);
	
	/**
	 * Gets the installed application template associated with the specified template key.
	 * @param key
	 * @return ApplicationTemplate
	 */
	ApplicationTemplate getApplicationTemplate(TemplateKey key);

	/**
	 * Gets the installed application template for the specified package in a specified version.
	 * 
	 * @param packageName
	 * @param version
	 * @return Application template for the provided package name
	 */
	ApplicationTemplate getApplicationTemplate(String packageName, String version);
	
	/**
	 * Gets a TemplatePackage specified by TemplateKey.
	 * @param key
	 * @return TemplatePackage
	 */
	TemplatePackage getTemplatePackage(TemplateKey key);
	/**
	 * Gets a TemplatePackageArchive specified by TemplateKey
	 * @param key
	 * @return TemplatePackageArchive
	 */
	TemplatePackageArchive getTemplatePackageArchive(TemplateKey key);
	
	/**
	 * Gets a TemplatePackageDirectory specified by TemplateKey
	 * @param key
	 * @return TemplatePackageDirectory
	 */
	TemplatePackageDirectory getTemplatePackageDirectory(TemplateKey key);

	/**
	 * Gets root directory for this repository.
	 * 
	 * @return The root directory.
	 */
	String getRepositoryRootDir();

	/**
	 * Installs a template package from an installable template package resource (an archive or a directory)
	 * into root directory of this repository
	 * 
	 * @param resource
	 */
	void installPackage(InstallableTemplatePackageResource resource) throws PackageInstallationException;
	
	/**
	 * Checks if a package with specified name exists in this repository.
	 * 
	 * @param packageName
	 * @return True if package exists
	 */
	boolean isPackageAvailable(String packageName);

	/**
	 * Gets the names of the all template packages in this repository.
	 * 
	 * @return List of template package names
	 */
	List<String> getTemplatePackageNames();
	
	/**
	 * Gets the list of template package archive files currently in the repository
	 * @return List of template package archives
	 */
	List<TemplatePackageArchive> getTemplatePackageArchives();
	/**
	 * Gets the list of template package directories currently in the repository
	 * @return List of template package directories
	 */
	List<TemplatePackageDirectory> getTemplatePackageDirectories();
	
	/**
	 * Gets TemplatePackage for the specified package name
	 * @param packageName
	 * @return TemplatePackage
	 */
	TemplatePackage getTemplatePackage(String packageName);
	
	
	
	/**
	 * Gets a TemplatePackageArchive specified by name.
	 * @param name
	 * @return TemplatePackageArchive
	 */
	TemplatePackageArchive getTemplatePackageArchive(String name);	
	
	/**
	 * Gets a TemplatePackageDirectory specified by 'name'
	 * @param name
	 * @return TemplatePackageDirectory
	 */
	TemplatePackageDirectory getTemplatePackageDirectory(String name);	
	
	/**
	 * Reloads the repository from all archives used
	 */
	void reload() ;
	
	/**
	 * Updates a package (or an archive)
	 * @param packageDir
	 */
	void update(File packageDir);
	
	
	/**
	 * Scans the provided archive or directory for template package resources.
	 * 
	 * <p>
	 * It is 'smart' in sense that directory which doesn't have template package structure will only be marked as such if it has
	 * archive files that are archives; directories that have all elements of template package are marked as such; if a directory has subdirs
	 * then these will be scanned recursively for template packages.
	 * </p>
	 * 
	 * <p>
	 * This scan is different in respect to where to treat directory as a template package and when to go deeper in search for template packages.
	 * Both template package dir and template package ZIP files as interpreted as a template package. A directory that is same structure
	 * as template package (i.e. has all elements of a template package) is treated as Template Package.
	 * </p>
	 *  
	 * 
	 * @param dir
	 * @param withVerboseOutput
	 * @return List of resources
	 */
	List<InstallableTemplatePackageResource> findInstallableTemplatePackageResources(File dir,boolean withVerboseOutput);
	
	
	/**
     * Gets the most recent version of the specified Application package from the provided versions
     * @param packageName
     * @param versions
     * @return ApplicationTemplate
     */
	ApplicationTemplate getNewestApplicationTemplate(String packageName,List<String> versions);
	
	
   /**
     * Get Application templates of a package. If ${onlyLatest} is set to true, then only the latest OR only the OLDEST.
     * @param packageName
     * @param onlyLatest
     * @return List of application templates
     */
	List<ApplicationTemplate> getApplicationTemplates(String packageName,boolean onlyLatest);   
	
	
	   
   /**
     * Get Extension templates of a package. If ${onlyLatest} is set to true, then only the latest OR only the OLDEST.
     * @param packageName
     * @param onlyLatest
     * @return List of extension templates
     */
	 List<ExtensionTemplate> getExtensionTemplates(String packageName, boolean onlyLatest);
	 
	 /**
	 * Gets the license for the specified License package in the specified version.
	 * 
	 * @param packageName
	 * @param version
	 * @return LicenseTemplate
	 */
	 LicenseTemplate getLicenseTemplate(String packageName, String version);
	
	/**
	 * Gets an appliance template.
	 * 
	 * @param key The TemplateKey representing the appliance template.
	 * @return The newest matching appliance template. 
	 */
	ApplianceTemplate getNewestApplianceTemplate(TemplateKey key);
	
	
	   
   /**
     * Get the newest version of an Extension. 
     * @param packageName
     * @param versions The versions to look through.
     * @return ExtensionTemplate
     */
	            ExtensionTemplate getNewestExtensionTemplate(String packageName, List<String> versions);
	            
	/**
	 * Gets extension templates for the specified extension package in the specified versions.
	 * 
	 * @param packageName
	 * @param versions
	 * @return List of extension templates
	 */
	            List<ExtensionTemplate> getExtensionTemplates(String packageName, List<String> versions);
	
	 /**
     * Get an extension associated with the key.
     * @param key
     * @return ExtensionTemplate
     */
	 ExtensionTemplate getExtensionTemplate (TemplateKey key);
	
	 
	 
	 /**
	  * Get a list of all Extensions in this repository.
	  */
	List<ExtensionTemplate> getExtensionTemplates();
		 	                        
    /**
     * Gets the Template associated with the key
     * @param key
     * @return Template
     */
	Template getTemplate(TemplateKey key);
	   
	
    /**
     * Check to see if a specific license is needed. An application or extension could require a license, in this case you should check for it. 
     * @param type The type of template to check for.
     * @param name The name of the template to check
     * @param version the version of the template
     * @return YES or NO if the specific type-name-version is enforcing a license
     */
     boolean requiresLicense(TemplatePackageType type, String name, String version);
     
     
     
	 /**
	 * Removes the association of a template(s), but does not remove the file actually.
	 *  
	 * @param key
	 */
     
	 void remove(TemplateKey key);
	 
	 
	 /**
	  * Restore disk space, this depends on the underlying implementation.
	  */
     void compact();
     
     
     /**
      * Returns the directory for the packages only
      * @return the packages root directory
      */
     File getPackagesRootDir();
    
     /**
      * Terminate the repository.
      * @throws RepositoryException
      */
     void shutdown() throws RepositoryException;  
    
	
}

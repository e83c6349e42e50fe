/*
 * Treats a template package as an expanded directory on disk and resolves its resources as
 * children of the configured package directory instead of reading an archive. The application-only
 * accessors (install resources, bootstrap script, plugins, classpath) start with a guard that
 * throws UnsupportedOperationException unless the inherited type check passes. The appliance save
 * has its own guard. Saving turns a template into XML, caches the text through setTemplateXml,
 * then writes it to the metadata file inside the directory.
 */
package com.melnenix.echos.apptemplatesdk.api.repository;

import com.melnenix.echos.apptemplatesdk.api.exception.AppTemplateSDKException;
import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * A definition of the directory used for storing template package files.
 * 
 * This class represents an unzipped ('expanded') directory structure of template package. Thus, it is assumed that all the needed resources are located directly in filesystem.
 */
public class TemplatePackageDirectory extends TemplatePackage{
    /**
     * Root of the expanded package: the resource paths below are resolved against it, and equals
     * and hashCode use it as the package's identity.
     */
    private File templatePackageDirFile;

    /**
     * Fixed child names inside the package directory: plugins live in this subdirectory and
     * install resources in the one named below.
     */
    private String pluginsDir                =  "echos-plugins";
    /**
     * Bootstrap script candidates, tried in this order by getBootstrapScript; when both files
     * exist the first name wins.
     */
    private String bootstrapScriptFilename1  =  "bootstrap.xml";
    private String bootstrapScriptFilename2 =  "build.xml";
    private String installResourcesDir   =  "application";

    /**
     * @return the templatePackageDirFile
     */
    public File getTemplatePackageDirFile() {
        return templatePackageDirFile;
    }

    /**
     * @param templatePackageDirFile the templatePackageDirFile to set
     */
    public void setTemplatePackageDirFile(File templatePackageDirFile) {
        this.templatePackageDirFile = templatePackageDirFile;
    }


    @Override
    public File getInstallResourcesDirFile() {
        operationSupportedOnlyForApplication();
        // The path is built without checking that it exists, so callers get a File even when the
        // subdirectory is absent.
        return new File(getTemplatePackageDirFile(),installResourcesDir);
    }

    @Override
    public boolean isDirectory() {
        return true;
    }

    @Override
    public boolean isArchive() {
        return false;
    }


    @Override
    public File getBootstrapScript() {
        operationSupportedOnlyForApplication();

        // Prefers bootstrap.xml and looks for build.xml only when the first is missing; a
        // directory holding both returns bootstrap.xml.
        File bsFile = new File(getTemplatePackageDirFile(),bootstrapScriptFilename1);
        if(bsFile.exists()){
            return bsFile;
        }else{
            bsFile =  new File(getTemplatePackageDirFile(),bootstrapScriptFilename2);
            if(bsFile.exists()){
                return bsFile;
            }else{
                // Neither candidate exists, so the exception reports both names tried and the
                // absolute directory path.
                throw new AppTemplateSDKException("Application Package doesn't have bootstrap script. "+
                                                  "Tried filenames:"+bootstrapScriptFilename1+", "+bootstrapScriptFilename2+
                        "; application package directory: "+getTemplatePackageDirFile().getAbsolutePath());
            }
        }
    }

    @Override
    public File getPluginsDir() {
        operationSupportedOnlyForApplication();

        return new File(getTemplatePackageDirFile(),pluginsDir);
    }

    @Override
    public List<File> getAvailablePluginFiles() {
        operationSupportedOnlyForApplication();

        // A fresh list is returned, so a missing plugins directory yields an empty list rather
        // than an error.
        List<File> allPlugins = new ArrayList<File>();

        File dir = getPluginsDir();
        if(dir.exists()){
            // Takes every entry directly in the plugins directory, files and subdirectories alike,
            // without recursion or filtering.
            allPlugins.addAll(Arrays.asList(dir.listFiles()));
        }
        return allPlugins;
    }

    @Override
    public String getClasspathForPlugins() {
        operationSupportedOnlyForApplication();

        StringBuilder builder =  new StringBuilder();
        // Entries are joined with ';' whatever the platform's path separator is.
        String separator = ";";

        // Each absolute path is followed by a separator; plugins a.jar and b.jar give
        // '/pkg/echos-plugins/a.jar;/pkg/echos-plugins/b.jar;' before trimming.
        for(File file:getAvailablePluginFiles()){
            builder.append(file.getAbsolutePath());
            builder.append(separator);
        }

        // drop the trailing separator
        if(builder.length() > 0){
            // With no plugins the builder stays empty, so the guard keeps the length from going to
            // -1 and an empty string is returned.
            builder.setLength(builder.length() - 1);
        }

        return builder.toString();
    }

    private File getTemplateMetadataFile() {
        // The metadata file sits directly in the package directory under the inherited metadata
        // file name.
        return new File(getTemplatePackageDirFile(),getTemplateMetadataFilename());
    }

    @Override
    public void saveApplicationTemplate(ApplicationTemplate template)  {
        operationSupportedOnlyForApplication();

        String text = applicationXmlMapping.toXML(template);

        saveTemplateXml(text);
    }

    @Override
    public void saveApplianceTemplate(ApplianceTemplate template)  {
        operationSupportedOnlyForAppliance();

        String text = applianceXmlMapping.toXML(template);
        saveTemplateXml(text);
    }

    @Override
    public void saveTemplateXml(String text) {
        // The in-memory XML is updated before the write, so it holds the new text even if the
        // write then fails.
        setTemplateXml(text);

        File metadataFile = getTemplateMetadataFile();
        try {
            // Replaces the whole metadata file using METADATA_ENCODING; an IOException is rethrown
            // as the SDK's unchecked exception.
            FileUtils.writeStringToFile(metadataFile, text,METADATA_ENCODING);
        } catch (IOException e) {
            throw new AppTemplateSDKException("Failed to save metadata",e);
        }
    }

    /**
     * Each application-only method calls this first, so the type check runs before any filesystem
     * access.
     */
    private void operationSupportedOnlyForApplication() {
        if(!isApplication()){
            throw new UnsupportedOperationException("This operation is not supported for non-Application template package");
        }
    }

    private void operationSupportedOnlyForAppliance() {
        if(!isAppliance()){
            throw new UnsupportedOperationException("This operation is not supported for non-Appliance template package");
        }
    }

    @Override
    public File getTemplatePackageFile() {
        // For a directory package, the package file is the directory itself.
        return getTemplatePackageDirFile();
    }
    @Override
    public int hashCode() {
       try{
            // The hash comes from the canonical path, which means touching the filesystem; an
            // IOException there becomes an unchecked RuntimeException.
            return getTemplatePackageFile().getCanonicalPath().hashCode();
       }catch(IOException e){
            throw new RuntimeException(e);
       }
    }
    @Override
    public boolean equals(Object o) {
        if(o == null || !(o instanceof TemplatePackageDirectory)){
            return false;
        }else {
            TemplatePackageDirectory other = (TemplatePackageDirectory) o;
            // Two instances are equal when their directory File objects are equal, which compares
            // the abstract pathnames as they were given.
            return getTemplatePackageFile().equals(other.getTemplatePackageFile());
        }

    }
}

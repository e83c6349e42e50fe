/*
 * Builds a TemplatePackageArchive from a zip file by finding the template metadata XML inside it.
 * loadFromZipFile stores, for each of four package types, the candidate entry names derived from
 * the package name. findTemplateInArchive then checks them in the order appliance, application,
 * license, extension, and the first entry found sets the type and XML text. The archive also
 * records the zip, its absolute path as id, the package name and whether a license is required.
 * Each load overwrites the entry-name fields, so an instance holds the state of its last load.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplateFileNotFoundInTemplatePackageException;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackage;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageArchive;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageNameUtils;
import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.common.Assert;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.apache.commons.io.IOUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TemplatePackageArchiveBuilder implements
    TemplatePackageBuilder<TemplatePackageArchive>
{
  private final static Logger logger = LoggerFactory
      .getLogger(TemplatePackageArchiveBuilder.class);

  private List<String> entryNamesForApplianceTemplate;
  private List<String> entryNamesForApplicationTemplate;
  private List<String> entryNamesForLicenseTemplate;
  private List<String> entryNamesForExtensionTemplate;

  /**
   * Search result: the package type whose entry matched and that entry's content decoded as UTF-8.
   */
  class ExtractedData
  {
    TemplatePackageType type;
    String templateXml;
  }

  @Override
  public TemplatePackageArchive load(File f)
  {
    return loadFromZipFile(f);
  }

  @Override
  public TemplatePackageArchive load(String name, File f)
  {
    return loadFromZipFile(name, f);
  }

  /**
   * The package name comes from the archive file via TemplatePackageNameUtils.
   */
  public TemplatePackageArchive loadFromZipFile(File zipFile)
  {
    String templatePackageName = TemplatePackageNameUtils.toTemplatePackageNameFromArchiveFile(zipFile);
    return loadFromZipFile(templatePackageName, zipFile);
  }
  
  public TemplatePackageArchive loadDummyTemplateForLauncher(File file) {

    // With the fixed name "echos-launcher", entries are looked up under that folder or at the zip
    // root.
    return loadFromZipFile("echos-launcher", file);
  }
  
  public TemplatePackageArchive loadFromZipFile(String templatePackageName, File zipFile) {

    Assert.notNull(zipFile);
    Assert.notNull(templatePackageName);

    // These fields must be set before the extraction below, which reads them through
    // findTemplateInArchive.
    entryNamesForApplianceTemplate = getEntryNameForApplianceTemplate(templatePackageName);
    entryNamesForApplicationTemplate = getEntryNameForApplicationTemplate(templatePackageName);
    entryNamesForLicenseTemplate = getEntryNameForLicenseTemplate(templatePackageName);
    entryNamesForExtensionTemplate = getEntryNameForExtensionTemplate(templatePackageName);

    // Throws TemplateFileNotFoundInTemplatePackageException if no metadata entry exists, before
    // any archive object is built.
    ExtractedData extractedData =
        extractTemplateXmlAndTypeFromZipFile(templatePackageName, zipFile);

    TemplatePackageArchive archive = new TemplatePackageArchive();
    archive.setTemplatePackageArchiveFile(zipFile);
    archive.setId(zipFile.getAbsolutePath());
    archive.setTemplatePackageName(templatePackageName);
    archive.setTemplatePackageType(extractedData.type);
    archive.setTemplateXml(extractedData.templateXml);
    ZipFile zf = null;
    boolean needsLicense = false;
    try
    {
      zf = new ZipFile(zipFile);
      // A license is required when the zip has an entry named "license" but no license metadata
      // file at its root. If the zip cannot be opened here, the stack trace is printed and
      // needsLicense stays false.
      needsLicense =
          zf.getEntry("license") != null
              && zf.getEntry(TemplatePackage.LICENSE_TEMPLATE_METADATA_FILENAME) == null;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      if (zf != null)
      {
        try
        {
          zf.close();
        }
        catch (IOException e)
        {}
      }
    }
    archive.setLicenseRequired(needsLicense);

    return archive;
  }

  private ExtractedData extractTemplateXmlAndTypeFromZipFile(
      String templatePackageName, File zipFile)
  {

    ExtractedData data = null;
    // try to load appliance template first
    data = findTemplateInArchive(templatePackageName, zipFile);

    if (data == null)
    {
      // The message lists both candidate names for every type, recomputed from the package name.
      throw new TemplateFileNotFoundInTemplatePackageException(
          "Template XML file is missing in template package: "
              + zipFile.getAbsolutePath() + ", expected to find "
              + getEntryNameForApplianceTemplate(templatePackageName)
              + " or " + getEntryNameForApplicationTemplate(templatePackageName)
              + " or " + getEntryNameForLicenseTemplate(templatePackageName) 
              + " or " + getEntryNameForExtensionTemplate(templatePackageName));
    }
    return data;
  }

  private ExtractedData findTemplateInArchive(String templatePackageName,
      File f)
  {
    // Array order sets priority, so a zip holding both appliance and application metadata is typed
    // Appliance.
    PackageTypeToEntryNames[] packageNameMapping = new PackageTypeToEntryNames[] {
      new PackageTypeToEntryNames(
          TemplatePackageType.Appliance,
          this.entryNamesForApplianceTemplate),
      new PackageTypeToEntryNames(
          TemplatePackageType.Application,
          this.entryNamesForApplicationTemplate),
      new PackageTypeToEntryNames(TemplatePackageType.License,
          this.entryNamesForLicenseTemplate),
      new PackageTypeToEntryNames(TemplatePackageType.Extension,
          this.entryNamesForExtensionTemplate)
    };

    ZipFile zip = null;
    try
    {
      zip = new ZipFile(f);
      for (PackageTypeToEntryNames mapping : packageNameMapping)
      {

        // Within a type, the package-folder entry is tried before the root entry, following
        // buildEntryNames.
        for (String name : mapping.entryNames)
        {
          ZipEntry entry = zip.getEntry(name);
          if (entry != null)
          {
            ExtractedData data = new ExtractedData();
            data.type = mapping.type;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            IOUtils.copy(zip.getInputStream(entry), baos);
            data.templateXml = baos.toString("UTF-8");
            return data;
          }
        }
      }
      return null;
    }
    catch (IOException e)
    {
      // I/O errors are rethrown unchecked with the cause kept. The finally block still closes the
      // zip and only logs a failure to close.
      throw new RuntimeException(
          "Failed to read template xml from template bundle archive.", e);
    }
    finally
    {
      if (zip != null)
      {
        try
        {
          zip.close();
        }
        catch (IOException e)
        {
          logger.warn(
              "Error closing zip file [" + f.getAbsolutePath() + "]", e);
        }
      }
    }
  }

  /**
   * Pairs a package type with the entry names that identify it.
   */
  private static class PackageTypeToEntryNames
  {
    TemplatePackageType type;
    List<String> entryNames;

    public PackageTypeToEntryNames(TemplatePackageType type,
        List<String> names)
    {
      this.type = type;
      this.entryNames = names;
    }
  }

  private List<String> getEntryNameForApplianceTemplate(String packageName)
  {
    return buildEntryNames(packageName,
        TemplatePackage.APPLIANCE_TEMPLATE_METADATA_FILENAME);
  }

  private List<String> getEntryNameForApplicationTemplate(String packageName)
  {
    return buildEntryNames(packageName,
        TemplatePackage.APPLICATION_TEMPLATE_METADATA_FILENAME);
  }

  private List<String> getEntryNameForLicenseTemplate(String packageName)
  {
    return buildEntryNames(packageName,TemplatePackage.LICENSE_TEMPLATE_METADATA_FILENAME);
  }
  
  private List<String> getEntryNameForExtensionTemplate(String packageName){
    return buildEntryNames(packageName, TemplatePackage.EXTENSION_TEMPLATE_METADATA_FILENAME);
  }
  
  private List<String> buildEntryNames(String packageName, String templateName)
  {
    // Example: package "web-app" and metadata name M give ["web-app/M", "M"]. Arrays.asList
    // returns a fixed-size list over this array.
    String[] names = new String[] {packageName + "/" + templateName, templateName};
    return Arrays.asList(names);
  }

  @Override
  public PackageType getPackageType()
  {
    return PackageType.ARCHIVE;
  }
}
